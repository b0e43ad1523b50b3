/*
 * Shows a bottom-anchored dialog that reuses the reply layout and posts the typed text through
 * VideoApi.reply, with the side id and reply id given to showDialog. On success it clears the
 * input, closes the dialog and passes the server's data to the listener. showDialog stores its
 * fields before show, so onCreateView can read them when it builds the views. The send button is
 * disabled while a request is in flight and enabled again when onAfter runs.
 */
package com.qianfanyun.base.wedgit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

import common.base.core.api.VideoApi;
import common.base.core.http.HttpCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.R;
import network.ResponseCall;

/**
 * The bottom box for a comment on a video (reply id 0) or a reply to one of its comments: sends the
 * text to the server and hands the server's answer to the success listener.
 */
public class VideoCommentView extends DialogFragment {
    /**
     * The id of the item being commented on, sent as the first argument of the reply call.
     */
    private int sideId;
    private int replyId;
    private String replyName;
    private Function1<PaiReplyCallBackEntity, Unit> onReplySuccess;

    public void setCommentType(int commentType) {
    }

    /**
     * Stores the target before show, so the views built later in onCreateView pick it up. Calling
     * it again while the dialog is added updates the fields but does not rebuild the title.
     */
    public void showDialog(FragmentManager manager, int sideId, int replyId, String replyName, String quote, boolean secondReply, int anonymousType) {
        this.sideId = sideId;
        this.replyId = replyId;
        this.replyName = replyName;
        // Keeps the same fragment from being added twice, which the FragmentManager would reject
        // with an exception.
        if (!isAdded()) {
            show(manager, "video_comment_view");
        }
    }

    public void setOnReplySuccessListener(Function1<PaiReplyCallBackEntity, Unit> listener) {
        onReplySuccess = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.view_js_reply, container, false);
        ((TextView) view.findViewById(R.id.tv_reply_title)).setText("回复 " + replyName);
        // The shared layout's anonymous box is hidden, so anonymity is not offered here.
        view.findViewById(R.id.cb_reply_anonymous).setVisibility(View.GONE);
        EditText input = view.findViewById(R.id.et_reply_content);
        View send = view.findViewById(R.id.btn_reply_send);
        send.setOnClickListener(v -> {
            // Disabled first so repeated taps send only one request at a time; onAfter turns it
            // back on.
            send.setEnabled(false);
            HttpClient.getInstance().create(VideoApi.class).reply(sideId, replyId, input.getText().toString())
                    .enqueue(new HttpCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                        @Override
                        public void onSuc(BaseEntity<PaiReplyCallBackEntity> entity) {
                            // The input is cleared before onSent closes the dialog and tells the
                            // listener.
                            input.setText("");
                            onSent(entity.getData());
                        }

                        @Override
                        public void onOtherRet(BaseEntity<PaiReplyCallBackEntity> entity, int ret) {
                            // Shows the server's own message text; the dialog stays open with the
                            // typed text.
                            Toast.makeText(getContext(), entity.getText(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFail(ResponseCall<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int httpCode) {
                            Toast.makeText(getContext(), "回复失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAfter() {
                            send.setEnabled(true);
                        }
                    });
        });
        return view;
    }

    /** The server took the comment: the box closes and the listener hears of it. */
    protected void onSent(PaiReplyCallBackEntity response) {
        // Dismisses first, allowing state loss because the answer can arrive after the activity
        // has saved its state. Then the listener, if one is set, gets the server's data.
        dismissAllowingStateLoss();
        if (onReplySuccess != null) {
            onReplySuccess.invoke(response);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, wrapped height and pinned to the bottom; this is set in onStart because the
        // dialog's window exists by then.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }
}
