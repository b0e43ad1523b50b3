// Stand-in for the reader engine's paging processor type (com.bytedance.novel.proguard.qx).
package com.bytedance.novel.proguard;

public class qx {
}
