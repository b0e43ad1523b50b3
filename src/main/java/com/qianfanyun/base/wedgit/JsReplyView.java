package com.qianfanyun.base.wedgit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import java.util.Map;

import net.duohuo.magapp.rnw.R;

/**
 * The bottom reply box a web page (or a screen) opens: its title and hint come from the
 * ReplyConfig, it offers to reply anonymously when the config allows, refuses an empty reply when
 * text is required, and hands the reply to the page's JS function as
 * function(1, {content, is_anonymous}).
 */
public class JsReplyView extends DialogFragment {
    private ReplyConfig config;
    private Object webView;
    private String callbackName;

    /** Opens the box for the page's reply component. */
    public void show(FragmentManager manager, ReplyConfig config, Object webView) {
        // No hint override and no extras, so the config's callBackName names the function.
        showWithParams(manager, config, webView, true, 0, 0, 0, null, null, null, null, null);
    }

    /**
     * Opens the box for a reply to a post (forum fid, thread tid): a hint given replaces the
     * config's; the extra params' "callbackName" names the page's function when given.
     */
    public void showWithParams(FragmentManager manager, ReplyConfig config, Object webView, boolean showKeyboard, int controlType,
                               int fid, int tid, String placeholder, String authorId, String src, String content,
                               Map<String, String> extraParams) {
        this.config = config;
        this.webView = webView;
        if (!TextUtils.isEmpty(placeholder)) {
            // Writes into the caller's config itself, so a later show with the same config keeps
            // this hint.
            config.contentPlaceholder = placeholder;
        }
        // A non-empty "callbackName" in the extras wins over the config's.
        callbackName = extraParams != null && !TextUtils.isEmpty(extraParams.get("callbackName"))
                ? extraParams.get("callbackName") : config.callBackName;
        // A second call while the box is showing only updates the fields and does not show it
        // twice.
        if (!isAdded()) {
            show(manager, "js_reply_view");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be dropped before the content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.view_js_reply, container, false);
        // A box recreated by the system has no config, since these are plain fields. It closes
        // rather than showing empty.
        if (config == null) {
            dismissAllowingStateLoss();
            return view;
        }
        TextView title = view.findViewById(R.id.tv_reply_title);
        // A null part becomes empty, so "null" never shows in the title.
        title.setText((config.page_title_pre == null ? "" : config.page_title_pre) + (config.page_title_after == null ? "" : config.page_title_after));
        EditText input = view.findViewById(R.id.et_reply_content);
        input.setHint(config.contentPlaceholder);
        CheckBox anonymous = view.findViewById(R.id.cb_reply_anonymous);
        // hideUser 0 hides the choice. 2 shows it already checked, 1 unchecked.
        anonymous.setVisibility(config.hideUser == 0 ? View.GONE : View.VISIBLE);
        anonymous.setChecked(config.hideUser == 2);
        view.findViewById(R.id.btn_reply_send).setOnClickListener(v -> {
            // Trimmed first, so a reply of only spaces counts as empty when content is 1.
            String text = input.getText().toString().trim();
            if (config.content == 1 && text.isEmpty()) {
                Toast.makeText(getContext(), R.string.reply_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = new JSONObject();
            data.put("content", text);
            // A hidden checkbox never sends 1, even if checked.
            data.put("is_anonymous", anonymous.getVisibility() == View.VISIBLE && anonymous.isChecked() ? 1 : 0);
            deliver(data);
            // Cleared before closing, so a reused box opens empty.
            input.setText("");
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart after super, once the dialog's window exists: full width, pinned to the
        // bottom.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    /** Answers the page's function with the reply. */
    private void deliver(JSONObject data) {
        // Only a WebView is answered, and only when a function is named. With callbackName
        // "onReply" the page runs onReply(1,{"content":"hi","is_anonymous":0}).
        if (webView instanceof WebView && !TextUtils.isEmpty(callbackName)) {
            ((WebView) webView).evaluateJavascript(callbackName + "(1," + data.toJSONString() + ")", null);
        }
    }

    /** Hears of a reply sent from the box. */
    public interface ReplyListener {
        void onReply(com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity response);
    }

    private ReplyListener replyListener;

    public void setReplyListener(ReplyListener listener) {
        replyListener = listener;
    }
}
