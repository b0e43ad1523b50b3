// Stand-in for the reader engine's page draw helper (com.bytedance.novel.proguard.ic): b() is the rect of the
// page footer (progress line) at the reader view's bottom, FOOTER_DP high.
package com.bytedance.novel.proguard;

import android.graphics.Rect;

import com.bytedance.novel.reader.view.NovelReaderView;

import java.lang.ref.WeakReference;

public class ic {
    public static final int FOOTER_DP = 24;

    private final WeakReference<NovelReaderView> view;

    public ic(WeakReference<NovelReaderView> view) {
        this.view = view;
    }

    public Rect b() {
        NovelReaderView readerView = view.get();
        if (readerView == null) {
            return new Rect();
        }
        int height = Math.round(FOOTER_DP * readerView.getResources().getDisplayMetrics().density);
        return new Rect(0, readerView.getHeight() - height, readerView.getWidth(), readerView.getHeight());
    }
}
