package lib.core.webview.x5;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

/** A page's file input asks for files; the answer goes to filePathCallback. */
public interface X5FileChooserCallback {
    /**
     * Returning true means filePathCallback will be answered, with null when nothing is chosen.
     */
    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
