/*
 * Builds the list under a paid video from info-flow modules. Type 999999 becomes a one-row title,
 * type 2 becomes a comment adapter for this video, and other types are left out. scrollToComment
 * jumps to the first title. addReply inserts a comment the user just sent right after the "全部评论"
 * title, adding that title at the end when none is there.
 */
package net.duohuo.magapp.rnw.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.entity.infoflowmodule.InfoFlowTitleModelEntity;
import net.duohuo.magapp.rnw.fragment.video.PayContentVideoDetailActivity;
import net.duohuo.magapp.rnw.wedgit.video.VideoCommentAdapter;

/**
 * The list under a paid video: its section titles (type 999999) and comments (type 2), a comment
 * sent on the screen first under "全部评论".
 */
public class PayContentVideoDetailAdapter extends BaseQfDelegateAdapter {
    private static final String ALL_COMMENTS = "全部评论";
    /**
     * Parsed with Integer.parseInt for each comment adapter, so it must be a decimal int or making
     * one throws NumberFormatException.
     */
    private final String videoId;

    public PayContentVideoDetailAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, String videoId) {
        super(context, pool, layoutManager);
        this.videoId = videoId;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(ModuleItemEntity module) {
        switch (module.getType()) {
            case 999999:
                // Data already of the title type is used as is; other data is converted by
                // getInfoFlowEntity.
                return new TitleAdapter(module.getData() instanceof InfoFlowTitleModelEntity
                        ? (InfoFlowTitleModelEntity) module.getData()
                        : PayContentVideoDetailActivity.<InfoFlowTitleModelEntity>getInfoFlowEntity(module.getData(), InfoFlowTitleModelEntity.class));
            case 2:
                PaiReplyEntity reply = PayContentVideoDetailActivity.getInfoFlowEntity(module.getData(), PaiReplyEntity.class);
                return new VideoCommentAdapter(mContext, Integer.parseInt(videoId), reply);
            default:
                return null;
        }
    }

    /** Scrolls to the first section title (the comments). */
    public void scrollToComment() {
        for (int i = 0; i < adapters.size(); i++) {
            if (adapters.get(i) instanceof TitleAdapter) {
                // positionOf gives the title's row, and offset 0 puts it at the top.
                layoutManager.scrollToPositionWithOffset(positionOf(i), 0);
                return;
            }
        }
    }

    /** Puts a comment just sent first under "全部评论" (adding that title when the video had no comments). */
    public void addReply(PaiReplyCallBackEntity.ReplyModule reply) {
        int index = -1;
        for (int i = 0; i < adapters.size(); i++) {
            // The loop has no break, so with several such titles the last one is kept.
            if (adapters.get(i) instanceof TitleAdapter && ALL_COMMENTS.equals(((TitleAdapter) adapters.get(i)).title.title)) {
                index = i;
            }
        }
        if (index < 0) {
            InfoFlowTitleModelEntity title = new InfoFlowTitleModelEntity();
            title.title = ALL_COMMENTS;
            // The new title goes after all modules, so the comment then lands at the very end.
            index = adapters.size();
            addAdapter(index, new TitleAdapter(title));
        }
        // Inserting at index + 1 puts the new comment above the comments already under the title.
        // For example, a title at 4 puts it at 5 and moves the older ones down.
        addAdapter(index + 1, new VideoCommentAdapter(mContext, Integer.parseInt(videoId), reply.getData()));
        // addAdapter doesn't notify, so the list is refreshed here.
        notifyDataSetChanged();
    }

    static class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final InfoFlowTitleModelEntity title;

        TitleAdapter(InfoFlowTitleModelEntity title) {
            this.title = title;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_flow_title, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(title.title);
        }

        @Override
        public int getItemCount() {
            // A title is always one row.
            return 1;
        }
    }
}
