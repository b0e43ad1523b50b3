package net.duohuo.magapp.rnw.wedgit.video;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.wedgit.VideoCommentView;

import kotlin.Unit;

/** A short video's comments: opens the comment box for the post and tells the listener of a comment sent. */
public class VideoCommentListView {
    private OnReplyListener onReplyListener;

    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity response);
    }

    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }

    public void show(Context context, FragmentManager manager, int targetId, int replyNum, int commentType, String content,
                     int anonymousType, String replyName) {
        VideoCommentView commentView = new VideoCommentView();
        commentView.setCommentType(commentType);
        commentView.showDialog(manager, targetId, 0, replyName, content, false, anonymousType);
        commentView.setOnReplySuccessListener(response -> {
            if (onReplyListener != null) {
                onReplyListener.onReply(response);
            }
            return Unit.INSTANCE;
        });
    }
}
