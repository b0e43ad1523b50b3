/*
 * Extends the base comment sheet with a list of earlier replies above its comment box. show stores
 * targetId and then opens the dialog through the base showDialog. onCreateView inflates the list,
 * adds the base view, and fetches the replies for targetId into the adapter. Since the fetch reads
 * targetId, show has to run before the view is created. onSent appends the reply just sent and
 * tells the listener.
 */
package net.duohuo.magapp.rnw.wedgit.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.wedgit.VideoCommentView;

import java.util.List;

import common.base.core.http.HttpCallback;
import lib.base.core.api.PaiApi;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.R;
import network.ResponseCall;

/**
 * A short video post's comments: a bottom sheet listing them (who and what, in the order sent) over the
 * comment box; a comment sent joins the list and the listener hears of it.
 */
public class VideoCommentListView extends VideoCommentView {
    private OnReplyListener onReplyListener;
    private int targetId;
    /**
     * Created in onCreateView. onSent adds to it, so it needs the view to have been created first.
     */
    private ArrayAdapter<String> adapter;

    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity response);
    }

    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }

    /**
     * Passes targetId, 0, replyName, content, false and anonymousType to showDialog as they are.
     */
    public void show(Context context, FragmentManager manager, int targetId, int replyNum, int commentType, String content,
                     int anonymousType, String replyName) {
        this.targetId = targetId;
        setCommentType(commentType);
        showDialog(manager, targetId, 0, replyName, content, false, anonymousType);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.view_video_comment_list, container, false);
        ListView list = view.findViewById(R.id.lv_video_comment);
        // The empty view shows until the fetch adds lines. It stays up if the fetch fails or
        // returns no replies.
        list.setEmptyView(view.findViewById(R.id.tv_video_comment_empty));
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The base comment view is added after the list, so it comes after the list inside the
        // container.
        view.addView(super.onCreateView(inflater, view, savedInstanceState));
        // The replies are fetched again each time the view is created. They are added in the order
        // the server returns them.
        HttpClient.getInstance().create(PaiApi.class).getReplyList(targetId).enqueue(new HttpCallback<BaseEntity<List<PaiReplyEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiReplyEntity>> entity) {
                for (PaiReplyEntity reply : entity.getData()) {
                    adapter.add(line(reply));
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiReplyEntity>> entity, int ret) {
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<List<PaiReplyEntity>>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
            }
        });
        return view;
    }

    @Override
    protected void onSent(PaiReplyCallBackEntity response) {
        // The new reply goes to the end of the list before the listener hears of it.
        adapter.add(line(response.getReply().getData()));
        if (onReplyListener != null) {
            onReplyListener.onReply(response);
        }
    }

    private static String line(PaiReplyEntity reply) {
        // Uses the same "nickname：content" form, with a full-width colon, as VideoCommentAdapter.
        return reply.getNickname() + "：" + reply.getContent();
    }
}
