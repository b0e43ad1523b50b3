// Stand-in for the novel SDK's catalog presenter (com.bytedance.novel.reader.view.catalog.CatalogPresenter):
// jumpTo(index) makes chapter `index` of the book the current one and opens the drawer's reader there; an index
// outside the catalog is refused.
package com.bytedance.novel.reader.view.catalog;

import com.bytedance.novel.data.NovelDataManager;
import com.bytedance.novel.reader.Book;
import com.bytedance.novel.reader.NovelReaderActivity;
import com.bytedance.novel.view.BasePresenter;

import i.f.i.l.c.catalog.CatalogDrawer;

public class CatalogPresenter extends BasePresenter {
    private final CatalogDrawer view;

    public CatalogPresenter(CatalogDrawer view) {
        this.view = view;
    }

    public boolean jumpTo(int index) {
        Book book = Book.get();
        if (index < 0 || index >= book.chapters.size()) {
            return false;
        }
        NovelDataManager.INSTANCE.setCurrentChapterItemId(book.chapters.get(index).id);
        if (view.getActivity() instanceof NovelReaderActivity) {
            ((NovelReaderActivity) view.getActivity()).openChapter(index);
        }
        view.refreshItems();
        return true;
    }
}
