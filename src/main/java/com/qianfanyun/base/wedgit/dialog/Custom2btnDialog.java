/*
 * Builds its whole view in code: a centered message above a row of two equal-width buttons, inside
 * a white rounded box 280dp wide on a transparent window. The buttons are exposed through getters,
 * so callers can replace the default dismiss listeners or restyle them. showInfo sets all three
 * texts and then shows the dialog.
 */
package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.common.DensityUtil;

/**
 * A message with two buttons: cancel on the left, confirm on the right. showInfo gives the texts
 * and shows it; until a caller sets its own listeners, either button just closes the dialog.
 */
public class Custom2btnDialog extends Dialog {
    private final TextView contentTextView;
    private final TextView confirmButton;
    private final TextView cancelButton;

    public Custom2btnDialog(Context context) {
        // Theme 0 lets Dialog take the default dialog theme from the context.
        this(context, 0);
    }

    public Custom2btnDialog(Context context, int themeResId) {
        super(context, themeResId);
        int padding = DensityUtil.dp2px(context, 20);
        contentTextView = new TextView(context);
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setTextColor(Color.parseColor("#333333"));
        contentTextView.setTextSize(16);
        contentTextView.setPadding(padding, padding, padding, padding);
        cancelButton = button(context, "取消", Color.parseColor("#666666"));
        confirmButton = button(context, "确定", Color.parseColor("#4B8DFF"));
        // The default listeners only close the dialog. A listener set through getConfirmButton or
        // getCancelButton replaces these, and must then call dismiss itself if the dialog should
        // close.
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> dismiss());

        LinearLayout buttons = new LinearLayout(context);
        // A zero width with weight 1 on each button splits the row in half; both buttons are 48dp
        // tall.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, DensityUtil.dp2px(context, 48), 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, DensityUtil.dp2px(context, 48), 1));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dp2px(context, 8));
        box.setBackground(background);
        box.addView(contentTextView);
        box.addView(buttons);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the rounded white box shows and no rectangle
        // appears behind its corners.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A fixed width of 280dp; the height follows the length of the message.
        setContentView(box, new ViewGroup.LayoutParams(DensityUtil.dp2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setText(text);
        button.setTextColor(color);
        return button;
    }

    /** Shows content with the two button texts. */
    public void showInfo(String content, String confirmText, String cancelText) {
        // These texts replace the default 取消 and 确定 set in the constructor, and are set before
        // show so the first frame already has them.
        contentTextView.setText(content);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        show();
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }
}
