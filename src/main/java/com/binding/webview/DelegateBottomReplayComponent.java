package com.binding.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qianfanyun.base.entity.EveryButtonData;

import java.util.List;

import lib.base.common.js.JsInjector;
import lib.core.webview.WebViewApi;

/**
 * The bottom reply component a page sets up: one button a page's entry, a tap calling the page's
 * function. Hidden while a page sets none.
 */
public class DelegateBottomReplayComponent extends LinearLayout {

    public DelegateBottomReplayComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setButtons(List<EveryButtonData> buttons, final WebViewApi webview) {
        // Cleared first, so each call replaces the previous buttons.
        removeAllViews();
        // null or an empty list hides the whole component.
        if (buttons == null || buttons.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        for (final EveryButtonData data : buttons) {
            Button button = new Button(getContext());
            button.setText(data.title);
            // A tap hands data.callback to the page unchanged.
            button.setOnClickListener(v -> JsInjector.callback(webview, 1, "", data.callback));
            // Width 0 with weight 1 splits the row evenly: three buttons get a third each.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setVisibility(View.VISIBLE);
    }
}
