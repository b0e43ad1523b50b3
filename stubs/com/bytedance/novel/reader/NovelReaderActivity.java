// Part of the reader engine stand-in (the novel SDK's reader screen can't be had): shows the book a page at a
// time, a tap turns the page, and it reports enter, page and chapter changes to NovelReaderSdk's callback.
package com.bytedance.novel.reader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.novel.data.INovelReaderCallback;
import com.bytedance.novel.data.NovelBaseProcessInfo;

import novel.reader.NovelReaderSdk;

public class NovelReaderActivity extends Activity {
    public static final String BOOK_ID = "book_id";

    private final Book book = Book.get();
    private int chapter;
    private int page;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        textView.setOnClickListener(v -> nextPage());
        setContentView(textView);
        show();
        INovelReaderCallback callback = NovelReaderSdk.INSTANCE.getReaderCallbackStatic();
        if (callback != null) {
            callback.onReaderEnter(progress());
        }
    }

    public void nextPage() {
        Book.Chapter current = book.chapters.get(chapter);
        boolean chapterChange = false;
        if (page + 1 < current.pageCount()) {
            page++;
        } else if (chapter + 1 < book.chapters.size()) {
            chapter++;
            page = 0;
            chapterChange = true;
        } else {
            return;
        }
        show();
        INovelReaderCallback callback = NovelReaderSdk.INSTANCE.getReaderCallbackStatic();
        if (callback != null) {
            if (chapterChange) {
                callback.onReaderChapterChange(progress());
            }
            callback.onReaderPageChange(progress());
        }
    }

    private void show() {
        Book.Chapter current = book.chapters.get(chapter);
        textView.setText(current.title + "\n\n" + current.page(page));
    }

    private NovelBaseProcessInfo progress() {
        Book.Chapter current = book.chapters.get(chapter);
        return new NovelBaseProcessInfo(book.bookId, current.id, chapter, book.chapters.size(), page,
                current.pageCount(), (chapter + 1f) / book.chapters.size());
    }
}
