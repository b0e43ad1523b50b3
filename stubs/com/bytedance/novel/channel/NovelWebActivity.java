// Stand-in for the novel SDK's web page screen (com.bytedance.novel.channel.NovelWebActivity): shows the url
// extra in an android.webkit.WebView. NovelWebActivity.a.a()..d() name its extras.
package com.bytedance.novel.channel;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class NovelWebActivity extends Activity {

    public static final Keys a = new Keys();

    public static final class Keys {
        public String a() {
            return "url";
        }

        public String b() {
            return "hide_bar";
        }

        public String c() {
            return "hide_status_bar";
        }

        public String d() {
            return "preload_info";
        }
    }

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(a.a()));
    }
}
