// Stand-in for the reader engine's client (com.bytedance.novel.proguard.gt): a(cls) hands out the client's
// managers and features (one instance per class), a() the reader view it drives, v().c().b() the current
// chapter index and h() its id in the book, k() lays the reader out again; its context, reader config,
// the reader view's rect (rectProvider.a()) and the page draw helper (ic).
package com.bytedance.novel.proguard;

import android.content.Context;
import android.graphics.Rect;

import com.bytedance.novel.reader.Book;
import com.bytedance.novel.reader.view.NovelReaderView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class gt {

    public static class Chapter {
        private int index;

        public int b() {
            return index;
        }

        public void a(int index) {
            this.index = index;
        }
    }

    public static class Progress {
        private final Chapter chapter = new Chapter();

        public Chapter c() {
            return chapter;
        }
    }

    public class RectProvider {
        public Rect a() {
            NovelReaderView view = readerView.get();
            return view == null ? new Rect() : new Rect(0, 0, view.getWidth(), view.getHeight());
        }
    }

    private final Map<Class<?>, Object> parts = new HashMap<>();
    private final WeakReference<NovelReaderView> readerView;
    private final Progress progress = new Progress();
    private final Context context;
    private final ReaderConfig readerConfig = new ReaderConfig();
    private final RectProvider rectProvider = new RectProvider();
    private final ic pageDrawHelper;

    public gt(NovelReaderView readerView) {
        this.readerView = new WeakReference<>(readerView);
        this.context = readerView.getContext();
        this.pageDrawHelper = new ic(this.readerView);
    }

    public Context getContext() {
        return context;
    }

    public ReaderConfig getReaderConfig() {
        return readerConfig;
    }

    public RectProvider getRectProvider() {
        return rectProvider;
    }

    public ic getPageDrawHelper() {
        return pageDrawHelper;
    }

    public String h() {
        return Book.get().chapters.get(progress.c().b()).id;
    }

    public void k() {
        NovelReaderView view = readerView.get();
        if (view != null) {
            view.E0();
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T a(Class<T> cls) {
        Object part = parts.get(cls);
        if (part == null) {
            try {
                part = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(cls.getName(), e);
            }
            parts.put(cls, part);
        }
        return (T) part;
    }

    public WeakReference<NovelReaderView> a() {
        return readerView;
    }

    public Progress v() {
        return progress;
    }
}
