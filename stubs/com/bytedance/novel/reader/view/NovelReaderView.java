// Part of the reader engine stand-in (com.bytedance.novel.reader.view.NovelReaderView, the SDK's reader view):
// holds the pager; E0() lays the pages out again (after an ad page is removed).
package com.bytedance.novel.reader.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.novel.proguard.qs;

public class NovelReaderView extends FrameLayout {

    public static class Pager {
        private qs firstFinalListener;

        public void setFirstFinalListener(qs listener) {
            firstFinalListener = listener;
        }

        public qs getFirstFinalListener() {
            return firstFinalListener;
        }
    }

    private final Pager pager = new Pager();

    public NovelReaderView(Context context) {
        super(context);
    }

    public Pager getPager() {
        return pager;
    }

    public void E0() {
        requestLayout();
    }
}
