package lib.core.webview.system;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/** A page's file input asks for files; the answer goes to filePathCallback. */
public interface SysFileChooserCallback {
    /**
     * Returning true means filePathCallback will be answered, with null when nothing is chosen.
     */
    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
