/*
 * Holds what the reader views need: a context, a reader config and the shown book. The constructor
 * wraps the book id in a BookData inside a BookInfoProvider, so views reach the id through
 * getBookInfoProvider().getBookData().getBookId(). All fields are final, so a client stays tied to
 * one book for its whole life.
 */
package app.reader.core;

import android.content.Context;

import com.bytedance.novel.proguard.ReaderConfig;

/**
 * The reader's client as the reader views see it: its context, its settings and the book it shows.
 */
public class ReaderClient {

    public static class BookData {
        private final String bookId;

        public BookData(String bookId) {
            this.bookId = bookId;
        }

        public String getBookId() {
            return bookId;
        }
    }

    public static class BookInfoProvider {
        private final BookData bookData;

        public BookInfoProvider(BookData bookData) {
            this.bookData = bookData;
        }

        public BookData getBookData() {
            return bookData;
        }
    }

    private final Context context;
    private final ReaderConfig readerConfig;
    private final BookInfoProvider bookInfoProvider;

    /**
     * The book id is stored as given, without a null check.
     */
    public ReaderClient(Context context, ReaderConfig readerConfig, String bookId) {
        this.context = context;
        this.readerConfig = readerConfig;
        this.bookInfoProvider = new BookInfoProvider(new BookData(bookId));
    }

    public Context getContext() {
        return context;
    }

    public ReaderConfig getReaderConfig() {
        return readerConfig;
    }

    public BookInfoProvider getBookInfoProvider() {
        return bookInfoProvider;
    }
}
