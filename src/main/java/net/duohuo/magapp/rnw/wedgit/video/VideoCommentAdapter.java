/*
 * An adapter that always shows a single row for one comment. Binding fills in the name and
 * content, then builds the replies text from the comment's items and its reply_num. Tapping the
 * row posts a ReplyInfoEvent on the app bus carrying sideId, the comment's id, its nickname and
 * "comment".
 */
package net.duohuo.magapp.rnw.wedgit.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;

/** One comment of a video with its first replies; a tap asks the screen to reply to it. */
public class VideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Not read in this adapter except to be passed into the ReplyInfoEvent on tap.
     */
    private final int sideId;
    private final PaiReplyEntity replyEntity;

    public VideoCommentAdapter(Context context, int sideId, PaiReplyEntity replyEntity) {
        this.context = context;
        this.sideId = sideId;
        this.replyEntity = replyEntity;
    }

    public PaiReplyEntity getReplyEntity() {
        return replyEntity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made. The views
        // are looked up from itemView on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_comment, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(replyEntity.getNickname());
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(replyEntity.getContent());
        StringBuilder replies = new StringBuilder();
        // Each reply becomes one line of the form "nickname：content" followed by a newline.
        for (PaiReplyEntity reply : replyEntity.getItems()) {
            replies.append(reply.getNickname()).append("：").append(reply.getContent()).append('\n');
        }
        // reply_num is a string. Any value other than "0" adds the total line. Example: two
        // replies and reply_num "5" give two lines and then 共5条回复.
        if (!"0".equals(replyEntity.getReply_num())) {
            replies.append("共").append(replyEntity.getReply_num()).append("条回复");
        }
        TextView repliesView = holder.itemView.findViewById(R.id.tv_replies);
        // trim removes the trailing newline when no total line follows.
        repliesView.setText(replies.toString().trim());
        // The replies view is hidden only when there are no items and reply_num is "0".
        repliesView.setVisibility(replies.length() == 0 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getBus().post(new ReplyInfoEvent(sideId, replyEntity.getId(), replyEntity.getNickname(), "comment"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row: the comment together with its replies.
        return 1;
    }
}
