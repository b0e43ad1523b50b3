/*
 * Opens a full-screen text box for a page's reply and hands the text back through a callback.
 * naveToActivity stores the callback in a static field, passes the config's placeholder as an
 * extra and starts the page. onCreate shows that placeholder as the hint. Send refuses blank text,
 * wraps the text in JsReplyData, calls the stored callback once and clears it, then closes the
 * page.
 */
package net.duohuo.magapp.rnw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qianfanyun.base.entity.js.JsReplyData;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import net.duohuo.magapp.rnw.R;

/**
 * The full screen comment box a page's reply component opens (ReplyConfig.isFull): the written
 * reply goes back to the page through the callback.
 */
public class JsFullCommentActivity extends AppCompatActivity {
    /**
     * Static, so only one pending callback exists at a time; a second naveToActivity replaces the
     * first. Closing the page without sending leaves the callback set.
     */
    private static FullCommentCallback callback;

    public interface FullCommentCallback {
        void onComment(JsReplyData data);
    }

    public static void naveToActivity(Activity activity, ReplyConfig config, FullCommentCallback commentCallback) {
        callback = commentCallback;
        Intent intent = new Intent(activity, JsFullCommentActivity.class);
        intent.putExtra("placeholder", config.contentPlaceholder);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_full_comment);
        final EditText content = findViewById(R.id.et_content);
        content.setHint(getIntent().getStringExtra("placeholder"));
        Button send = findViewById(R.id.btn_send);
        send.setOnClickListener(v -> {
            // The blank check uses the trimmed text, but the text sent is not trimmed: "  hi "
            // passes and is delivered with its spaces.
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            JsReplyData data = new JsReplyData();
            data.content = content.getText().toString();
            if (callback != null) {
                callback.onComment(data);
                // Cleared after one use, so the callback is called at most once for each
                // naveToActivity.
                callback = null;
            }
            finish();
        });
    }
}
