// Stand-in for a novel SDK part (com.bytedance.novel.proguard.br), passed around but not used by the app.
package com.bytedance.novel.proguard;

public class br {
}
