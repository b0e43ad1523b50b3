// Stand-in for a paging processor of the reader's ad feature (com.bytedance.novel.proguard.ff): places ad pages.
package com.bytedance.novel.proguard;

public class ff extends qx {
}
