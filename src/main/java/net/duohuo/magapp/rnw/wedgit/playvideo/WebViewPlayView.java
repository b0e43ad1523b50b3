/*
 * Loads a URL into a WebView with JavaScript turned on, and shows an optional share icon whose
 * taps are passed to a callback.
 */
package net.duohuo.magapp.rnw.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import common.base.core.callback.data.DataCallback;
import net.duohuo.magapp.rnw.R;

/** Plays a video that the site gives as a web page, in a WebView, with a share icon over it. */
public class WebViewPlayView extends FrameLayout {
    private final WebView webView;
    private final View shareIcon;

    public WebViewPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_web_play_view, this, true);
        webView = findViewById(R.id.web_play);
        shareIcon = findViewById(R.id.iv_play_share);
        // JavaScript is turned on in the constructor, so it is already set before setData loads
        // any page.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void setData(String url) {
        webView.loadUrl(url);
    }

    /**
     * Shows the icon. A tap calls the callback with null, and a later call replaces the listener.
     */
    public void setShareIconVisiable(final DataCallback callback) {
        shareIcon.setVisibility(VISIBLE);
        shareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.getData(null);
            }
        });
    }
}
