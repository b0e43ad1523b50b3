// Stand-in for the novel SDK's router (com.bytedance.novel.proguard.io): io_2.a.a() is the table of openers by
// page type; a(context, uri, bundle, source) opens a novel:// uri by its novel_page_type (the reader for "reader"),
// and a web address in the "novel_webview" page.
package com.bytedance.novel.proguard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.novel.data.source.DataSource;
import com.bytedance.novel.reader.NovelReaderActivity;

import java.util.HashMap;
import java.util.Map;

public class io_2 {

    public static final Openers a = new Openers();

    public static final class Openers {
        private final Map<String, in_2> openers = new HashMap<>();

        public Map<String, in_2> a() {
            return openers;
        }
    }

    public void a(Context context, Uri uri, Bundle bundle, DataSource source) {
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            uri = Uri.parse("novel://novel_business?novel_page_type=novel_webview&url=" + Uri.encode(uri.toString()));
        }
        String type = uri.getQueryParameter("novel_page_type");
        if ("reader".equals(type)) {
            Intent intent = new Intent(context, NovelReaderActivity.class)
                    .putExtra(NovelReaderActivity.BOOK_ID, uri.getQueryParameter("book_id"));
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        in_2 opener = type == null ? null : a.a().get(type);
        if (opener != null) {
            opener.a(uri, context);
        } else {
            cj.a("NovelSdk.router", "no page for " + uri);
        }
    }
}
