package lib.base.common.js;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import lib.core.webview.WebViewApi;

/**
 * Runs JS in a page: answers to the page's functions, as functionName(ret, data) with data a JSON
 * value, and scripts the app injects.
 */
public class JsInjector {

    public static void callback(WebViewApi webview, int ret, String data, String functionName) {
        // With no function name, nothing runs in the page.
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        // An empty or null data becomes {}, so the function always gets two arguments. For
        // example, ret 0, no data and the name cb run cb(0,{}). Any other data is inserted as
        // written.
        evaluateJs(webview, functionName + "(" + ret + "," + (TextUtils.isEmpty(data) ? "{}" : data) + ")");
    }

    public static void callbackReply(WebViewApi webview, int ret, Object data, String functionName) {
        callback(webview, ret, JSON.toJSONString(data), functionName);
    }

    public static void callbackParams(WebViewApi webview, String params, String functionName) {
        if (!TextUtils.isEmpty(functionName)) {
            // params goes between the parentheses exactly as given.
            evaluateJs(webview, functionName + "(" + params + ")");
        }
    }

    public static void evaluateJs(WebViewApi webview, String js) {
        injectJs(webview, js, null, null);
    }

    /** Runs the script; the result goes to the callback of the web view's kind. */
    public static void injectJs(WebViewApi webview, String js, android.webkit.ValueCallback sysCallback,
                                com.tencent.smtt.sdk.ValueCallback x5Callback) {
        // With no web view, the script is dropped and neither callback runs.
        if (webview == null) {
            return;
        }
        if (X5Util.isX5(webview)) {
            webview.getX5WebView().evaluateJavascript(js, x5Callback);
        } else {
            webview.getWebView().evaluateJavascript(js, sysCallback);
        }
    }
}
