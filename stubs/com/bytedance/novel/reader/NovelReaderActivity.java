// Part of the reader engine stand-in (the novel SDK's reader screen can't be had): shows the book a page at a
// time in its NovelReaderView and hosts the reader's views over the page (novel_reader_page): ReaderTipsView,
// the menu (目录, 自动阅读), CatalogDrawer with CatalogAdapter, and the auto-read views. A tap (or the pager's
// a(point)) closes an open catalog, else on the left third turns back, in the middle shows or hides the menu,
// elsewhere turns on; a swipe to the right turns back, to the left on. Turning back from the first page or on
// from the last tells the pager's first/final listener. Auto reading turns a page every AUTO_PAGE_MILLIS / gear
// ms; the reader keeps the gear of the speed panel's broadcast in ReaderConfig and stops on the auto-read state
// 0 and at the book's end. It reports enter, page and chapter changes to NovelReaderSdk's callback. Its reader
// client (gt) follows the chapter, and while it is open client() gives that client and NovelDataManager its book
// and chapter. It opens the book its BOOK_ID extra asks for; a book it doesn't hold it shows as missing, with no
// client and no current book.
package com.bytedance.novel.reader;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.novel.data.INovelReaderCallback;
import com.bytedance.novel.data.NeedPlay;
import com.bytedance.novel.data.NovelBaseProcessInfo;
import com.bytedance.novel.data.NovelDataManager;
import com.bytedance.novel.data.NovelInfo;
import com.bytedance.novel.data.PurchaseStatus;
import com.bytedance.novel.data.item.NovelChapterInfo;
import com.bytedance.novel.pangolin.R;
import com.bytedance.novel.proguard.CatalogItem;
import com.bytedance.novel.proguard.IndexItem;
import com.bytedance.novel.proguard.IndexProvider;
import com.bytedance.novel.proguard.gt;
import com.bytedance.novel.proguard.rx_2;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.novel.reader.view.catalog.CatalogPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.reader.core.ReaderClient;
import app.reader.setting.autoread.AutoReadSettingView;
import app.reader.setting.autoread.AutoReadSpeedView;
import i.f.i.l.c.catalog.CatalogAdapter;
import i.f.i.l.c.catalog.CatalogDrawer;
import novel.reader.NovelReaderSdk;
import reader.tips.ReaderTipsView;

public class NovelReaderActivity extends Activity {
    public static final String BOOK_ID = "book_id";
    public static final long AUTO_PAGE_MILLIS = 30000;

    private static gt current;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPage = () -> {
        if (nextPage()) {
            scheduleAutoPage();
        } else {
            stopAutoRead();
        }
    };
    private final BroadcastReceiver autoReadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!rx_2.ACTION_AUTO_READ_STATE.equals(intent.getAction())) {
                client.getReaderConfig().setAutoPageSpeedGear(intent.getIntExtra("key_auto_page_speed_gear", 3));
                if (handler.hasCallbacks(autoPage)) {
                    scheduleAutoPage();
                }
            } else if (intent.getIntExtra("key_auto_read_state", 0) == 0) {
                stopAutoRead();
            }
        }
    };

    private Book book;
    private int chapter;
    private int page;
    private NovelReaderView readerView;
    private TextView textView;
    private View menu;
    private View catalog;
    private CatalogAdapter catalogAdapter;
    private AutoReadSettingView autoReadSetting;
    private AutoReadSpeedView autoReadSpeed;
    private float downX;
    private gt client;
    private ReaderClient readerClient;

    public static gt client() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerView = new NovelReaderView(this);
        getLayoutInflater().inflate(R.layout.novel_reader_page, readerView);
        textView = readerView.findViewById(R.id.novel_reader_text);
        setContentView(readerView);
        book = Book.get().bookId.equals(getIntent().getStringExtra(BOOK_ID)) ? Book.get() : null;
        if (book == null) {
            textView.setText("没有这本书");
            current = null;
            NovelDataManager.INSTANCE.setCurrentNovelInfo(null);
            return;
        }
        int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        readerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                float dx = event.getX() - downX;
                if (Math.abs(dx) < touchSlop) {
                    readerView.getPager().a(new PointF(event.getX(), event.getY()));
                } else if (dx > 0) {
                    previousPage();
                } else {
                    nextPage();
                }
            }
            return true;
        });
        readerView.getPager().setTapListener(this::tap);
        client = new gt(readerView);
        current = client;
        readerClient = new ReaderClient(this, client.getReaderConfig(), book.bookId);
        new ReaderTipsView(this, readerClient, readerView, readerView);
        menu = readerView.findViewById(R.id.novel_reader_menu);
        menu.findViewById(R.id.novel_reader_menu_catalog).setOnClickListener(v -> showCatalog());
        menu.findViewById(R.id.novel_reader_menu_auto_read).setOnClickListener(v -> startAutoRead());
        buildCatalog();
        IntentFilter autoRead = new IntentFilter(rx_2.ACTION_AUTO_READ_STATE);
        autoRead.addAction("reader_lib_action_auto_page_speed_changed");
        registerReceiver(autoReadReceiver, autoRead, Context.RECEIVER_NOT_EXPORTED);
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

    private void buildCatalog() {
        catalog = readerView.findViewById(R.id.drawer_content_top);
        ((TextView) catalog.findViewById(R.id.book_name)).setText(book.name);
        ((TextView) catalog.findViewById(R.id.book_author)).setText(book.author);
        ListView list = catalog.findViewById(R.id.novel_reader_catalog_list);
        CatalogDrawer drawer = new CatalogDrawer(this, (ViewGroup) catalog, list, readerClient);
        catalogAdapter = new CatalogAdapter(new IndexProvider<IndexItem>() {
        }, client.getReaderConfig());
        catalogAdapter.bindCatalogView(drawer);
        List<CatalogItem> items = new ArrayList<>();
        for (Book.Chapter c : book.chapters) {
            items.add(new CatalogItem(c.id, new NovelChapterInfo(c.title, NeedPlay.FREE.getValue(),
                    PurchaseStatus.NOT_PAID.getValue())));
        }
        catalogAdapter.setItems(items, false);
        list.setAdapter(catalogAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> ((CatalogPresenter) drawer.getPresenter()).jumpTo(position));
    }

    private void tap(PointF point) {
        float width = readerView.getWidth();
        float height = readerView.getHeight();
        if (catalog.getVisibility() == View.VISIBLE) {
            catalog.setVisibility(View.GONE);
        } else if (point.x < width / 3) {
            previousPage();
        } else if (point.x < width * 2 / 3 && point.y > height / 3 && point.y < height * 2 / 3) {
            menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            nextPage();
        }
    }

    private void showCatalog() {
        menu.setVisibility(View.GONE);
        catalogAdapter.notifyDataSetChanged();
        catalog.setVisibility(View.VISIBLE);
    }

    /**
     * The catalog's chapter: opens at its first page.
     */
    public void openChapter(int index) {
        catalog.setVisibility(View.GONE);
        turnTo(index, 0);
    }

    private void startAutoRead() {
        menu.setVisibility(View.GONE);
        autoReadSetting = new AutoReadSettingView(this, readerClient);
        autoReadSetting.setOnClickListener(v -> {
            autoReadSetting.dismiss();
            autoReadSpeed = new AutoReadSpeedView(this, readerClient);
            autoReadSpeed.showIn(readerView);
        });
        autoReadSetting.showIn(readerView);
        scheduleAutoPage();
    }

    private void scheduleAutoPage() {
        handler.removeCallbacks(autoPage);
        handler.postDelayed(autoPage, AUTO_PAGE_MILLIS / client.getReaderConfig().getAutoPageSpeedGear());
    }

    private void stopAutoRead() {
        handler.removeCallbacks(autoPage);
        if (autoReadSetting != null) {
            autoReadSetting.dismiss();
        }
        if (autoReadSpeed != null) {
            autoReadSpeed.hide();
        }
    }

    public boolean nextPage() {
        if (page + 1 < book.chapters.get(chapter).pageCount()) {
            turnTo(chapter, page + 1);
        } else if (chapter + 1 < book.chapters.size()) {
            turnTo(chapter + 1, 0);
        } else {
            readerView.getPager().getFirstFinalListener().d();
            return false;
        }
        return true;
    }

    private void previousPage() {
        if (page > 0) {
            turnTo(chapter, page - 1);
        } else if (chapter > 0) {
            turnTo(chapter - 1, book.chapters.get(chapter - 1).pageCount() - 1);
        } else {
            readerView.getPager().getFirstFinalListener().c();
        }
    }

    private void turnTo(int chapter, int page) {
        boolean chapterChange = chapter != this.chapter;
        this.chapter = chapter;
        this.page = page;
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
        if (book != null) {
            handler.removeCallbacks(autoPage);
            unregisterReceiver(autoReadReceiver);
        }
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
