// Stand-in for the novel SDK's environment listener type (com.bytedance.novel.proguard.cr).
package com.bytedance.novel.proguard;

public interface cr {
}
