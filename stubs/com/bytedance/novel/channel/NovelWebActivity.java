// Stand-in for the novel SDK's web page screen (com.bytedance.novel.channel.NovelWebActivity): shows the url
// extra in an android.webkit.WebView; a novel:// link on it goes to NovelReaderSdk.dispatchOpen (a book's reader
// page opens the reader). NovelWebActivity.a.a()..d() name its extras. Its page calls the app's JS
// bridge through the JavascriptInterface "NovelBridge": call(name, paramsJson, answerTo) hands the call to
// BridgeCallHandler with this page's Activity, WebView and the open reader's client, and answers the page's
// function answerTo({code, msg, data}).
package com.bytedance.novel.channel;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.novel.proguard.gt;
import com.bytedance.novel.reader.NovelReaderActivity;
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext;
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult;

import org.json.JSONException;
import org.json.JSONObject;

import bridge.handler.BridgeCallHandler;
import bridge.host.ReaderClientProvider;
import novel.reader.NovelReaderSdk;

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
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "NovelBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("novel://")) {
                    return false;
                }
                NovelReaderSdk.INSTANCE.dispatchOpen(NovelWebActivity.this, Uri.parse(url), new Bundle(), null);
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(a.a()));
    }

    private void answer(String answerTo, JSONObject result) {
        runOnUiThread(() -> webView.evaluateJavascript(answerTo + "(" + result + ")", null));
    }

    public final class Bridge {
        @JavascriptInterface
        public void call(String name, String params, String answerTo) throws JSONException {
            BridgeSyncResult result = BridgeCallHandler.INSTANCE.callSync(new Call(name, new JSONObject(params), answerTo));
            if (result.getCode() != 1) {
                answer(answerTo, new JSONObject().put("code", result.getCode()).put("msg", result.getMessage()));
            }
        }
    }

    private final class Call extends AbsBridgeContext implements ReaderClientProvider {
        private final String answerTo;

        Call(String name, JSONObject params, String answerTo) {
            super(name, params);
            this.answerTo = answerTo;
        }

        @Override
        public void callback(JSONObject result) {
            answer(answerTo, result);
        }

        @Override
        public Activity getActivity() {
            return NovelWebActivity.this;
        }

        @Override
        public WebView getWebView() {
            return webView;
        }

        @Override
        public gt provideReaderClient() {
            return NovelReaderActivity.client();
        }
    }
}
