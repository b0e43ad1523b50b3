// Stand-in for a paging processor of the reader's ad feature (com.bytedance.novel.proguard.fd): places ad pages.
package com.bytedance.novel.proguard;

public class fd extends qx {
}
