// Stand-in for the reader pager's first/final page listener (com.bytedance.novel.proguard.qs): c() at the
// book's first page, d() at its last.
package com.bytedance.novel.proguard;

public interface qs {
    void c();

    void d();
}
