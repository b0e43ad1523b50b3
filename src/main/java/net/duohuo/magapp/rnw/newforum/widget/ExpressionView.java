/*
 * Builds a six-column grid of tappable emoji labels in code; initView fills it and sends each
 * tapped emoji, wrapped in an Emojicon, to the callback.
 */
package net.duohuo.magapp.rnw.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.emoji.Emojicon;

import common.base.core.callback.data.DataCallback;

/**
 * The emoji panel under the publish screen: a grid of emoji; a tap hands that emoji on.
 */
public class ExpressionView extends GridLayout {
    private static final String[] EMOJIS = {"😀", "😂", "😍", "😎", "😭", "😡", "👍", "👏", "🙏", "🎉", "❤", "🌹"};

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six columns, so the twelve emoji make two rows.
        setColumnCount(6);
    }

    public void initView(FragmentManager fragmentManager, DataCallback<Emojicon> callback) {
        // Clears earlier labels so that calling initView again does not add the emoji twice.
        removeAllViews();
        for (String emoji : EMOJIS) {
            TextView tvEmoji = new TextView(getContext());
            tvEmoji.setText(emoji);
            // 24 is in sp; the padding below is in pixels.
            tvEmoji.setTextSize(24);
            tvEmoji.setGravity(Gravity.CENTER);
            tvEmoji.setPadding(16, 16, 16, 16);
            tvEmoji.setOnClickListener(v -> callback.getData(new Emojicon(emoji)));
            addView(tvEmoji);
        }
    }
}
