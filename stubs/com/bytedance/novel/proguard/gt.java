// Stand-in for the reader engine's client (com.bytedance.novel.proguard.gt): a(cls) hands out the client's
// managers and features (one instance per class), a() the reader view it drives, v().c().b() the current
// chapter index.
package com.bytedance.novel.proguard;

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

    private final Map<Class<?>, Object> parts = new HashMap<>();
    private final WeakReference<NovelReaderView> readerView;
    private final Progress progress = new Progress();

    public gt(NovelReaderView readerView) {
        this.readerView = new WeakReference<>(readerView);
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
