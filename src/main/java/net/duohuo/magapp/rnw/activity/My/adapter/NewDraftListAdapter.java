/*
 * Binds each draft entry to a row showing its title, content and forum name. The adapter keeps the
 * caller's list itself, not a copy, so it shows whatever that list holds when notified. Deleting
 * does not touch that list: it removes the stored draft by id through DraftManager and then calls
 * MyDraftActivity.reloadDrafts to refresh the screen.
 */
package net.duohuo.magapp.rnw.activity.My.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.dbhelper.model.NewDraftEntity;

import common.base.core.draft.DraftManager;

import java.util.List;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.MyDraftActivity;
import net.duohuo.magapp.rnw.entity.draft.NewDraftDelegateEntity;
import net.duohuo.magapp.rnw.newforum.activity.NewForumPublishActivity;

/**
 * The drafts waiting to be published. A tap on a row opens its draft in the publish screen; a row's delete removes the draft from the database, then
 * the screen reloads its list.
 */
public class NewDraftListAdapter extends RecyclerView.Adapter<NewDraftListAdapter.DraftViewHolder> {
    private MyDraftActivity activity;
    private List<NewDraftDelegateEntity> data;

    public NewDraftListAdapter(MyDraftActivity activity, List<NewDraftDelegateEntity> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public DraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity as context; the row layout must contain the four ids the
        // holder looks up.
        return new DraftViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_new_draft, parent, false));
    }

    @Override
    public void onBindViewHolder(DraftViewHolder holder, int position) {
        NewDraftEntity draftEntity = data.get(position).getDraftEntity();
        holder.tvTitle.setText(draftEntity.getTitle());
        holder.tvContent.setText(draftEntity.getContent());
        holder.tvForumName.setText(draftEntity.getForumName());
        // Listeners are set on every bind, so a recycled row always acts on the draft it currently
        // shows.
        holder.itemView.setOnClickListener(v -> NewForumPublishActivity.navToActivityFromDraft(activity, draftEntity));
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDraft(draftEntity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Nothing is removed from data or notified here; the row stays until reloadDrafts refreshes
     * the list.
     */
    private void deleteDraft(NewDraftEntity draftEntity) {
        DraftManager.deleteDraft(draftEntity.getDraftId());
        activity.reloadDrafts();
    }

    static class DraftViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvForumName;
        TextView tvDelete;

        /**
         * Looks the four views up once per inflated row, so binding only sets text and listeners.
         */
        DraftViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvForumName = itemView.findViewById(R.id.tv_forum_name);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
