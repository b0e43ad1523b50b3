// Part of the reader engine stand-in (com.bytedance.novel.reader.view.NovelReaderView, the SDK's reader view):
// holds the pager (a(point) is a tap on the page at that point, handed to the reader's tap listener; its
// first/final listener is told by the reader at the book's ends); E0() lays the pages out again (after an ad
// page is removed).
package com.bytedance.novel.reader.view;

import android.content.Context;
import android.graphics.PointF;
import android.widget.FrameLayout;

import com.bytedance.novel.proguard.qs;

import java.util.function.Consumer;

public class NovelReaderView extends FrameLayout {

    public static class Pager {
        private qs firstFinalListener;
        private Consumer<PointF> tapListener;

        public void setTapListener(Consumer<PointF> listener) {
            tapListener = listener;
        }

        public void a(PointF point) {
            if (tapListener != null) {
                tapListener.accept(point);
            }
        }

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
