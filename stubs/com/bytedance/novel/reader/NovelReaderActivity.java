// Part of the reader engine stand-in (the novel SDK's reader screen can't be had): shows the book a page at a
// time in its NovelReaderView, a tap (or the pager's a(point)) turns the page, and it reports enter, page and
// chapter changes to NovelReaderSdk's callback. Its reader client (gt) follows the chapter, and while it is
// open client() gives that client and NovelDataManager its book and chapter. It opens the book its BOOK_ID
// extra asks for; a book it doesn't hold it shows as missing, with no client and no current book.
package com.bytedance.novel.reader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.novel.data.INovelReaderCallback;
import com.bytedance.novel.data.NovelBaseProcessInfo;
import com.bytedance.novel.data.NovelDataManager;
import com.bytedance.novel.data.NovelInfo;
import com.bytedance.novel.proguard.gt;
import com.bytedance.novel.reader.view.NovelReaderView;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.NovelReaderSdk;

public class NovelReaderActivity extends Activity {
    public static final String BOOK_ID = "book_id";

    private static gt current;

    private Book book;
    private int chapter;
    private int page;
    private TextView textView;
    private gt client;

    public static gt client() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NovelReaderView readerView = new NovelReaderView(this);
        textView = new TextView(this);
        readerView.addView(textView);
        setContentView(readerView);
        book = Book.get().bookId.equals(getIntent().getStringExtra(BOOK_ID)) ? Book.get() : null;
        if (book == null) {
            textView.setText("没有这本书");
            current = null;
            NovelDataManager.INSTANCE.setCurrentNovelInfo(null);
            return;
        }
        readerView.setOnClickListener(v -> nextPage());
        readerView.getPager().setTapListener(point -> nextPage());
        client = new gt(readerView);
        current = client;
        try {
            NovelDataManager.INSTANCE.setCurrentNovelInfo(new NovelInfo(new JSONObject().put("book_id", book.bookId)
                    .put("book_name", book.name).put("author", book.author).toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == client) {
            current = null;
            NovelDataManager.INSTANCE.setCurrentNovelInfo(null);
        }
    }

    private void show() {
        Book.Chapter current = book.chapters.get(chapter);
        textView.setText(current.title + "\n\n" + current.page(page));
        client.v().c().a(chapter);
        NovelDataManager.INSTANCE.setCurrentChapterItemId(current.id);
        NovelDataManager.INSTANCE.setCurrentChapterGroupId(current.id);
    }

    private NovelBaseProcessInfo progress() {
        Book.Chapter current = book.chapters.get(chapter);
        return new NovelBaseProcessInfo(book.bookId, current.id, chapter, book.chapters.size(), page,
                current.pageCount(), (chapter + 1f) / book.chapters.size());
    }
}
