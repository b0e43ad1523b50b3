// Stand-in for the reader engine's page checks (com.bytedance.novel.proguard.co): a(page) tells a page that is
// not reading (an ad page, marked by k()).
package com.bytedance.novel.proguard;

public final class co {
    public static boolean a(qf page) {
        return page.k() != -1 && page.j() == -1;
    }
}
