/*
 * Lists the keyword titles of a service's keyword replies and reports a tapped title to a
 * listener. setKeyWords replaces the whole list and redraws every row. Each bind reads the title
 * at its position and attaches a click handler that passes that title to the listener set through
 * setOnKeyWordClickListener. That listener is needed before any row is tapped.
 */
package net.duohuo.magapp.rnw.activity.Chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.R;

/** The keywords of a service's keyword reply; a tap hands the keyword to the listener. */
public class KeyWordReplyAdapter extends RecyclerView.Adapter<KeyWordReplyAdapter.ViewHolder> {
    public interface OnKeyWordClickListener {
        void onClick(String title);
    }

    private final Context context;
    /**
     * The adapter's own copy: setKeyWords copies the entries in, so later changes to the caller's
     * list do not show until the next call.
     */
    private final List<KeyWordReplyEntity> keyWords = new ArrayList<>();
    private OnKeyWordClickListener listener;

    public KeyWordReplyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows instead of appending to them; an empty list clears them all.
     */
    public void setKeyWords(List<KeyWordReplyEntity> entities) {
        keyWords.clear();
        keyWords.addAll(entities);
        notifyDataSetChanged();
    }

    public void setOnKeyWordClickListener(OnKeyWordClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_keyword, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The title is captured here, and every bind sets a fresh click handler, so a recycled row
        // reports the text it shows now.
        String title = keyWords.get(position).getTitle();
        holder.title.setText(title);
        holder.itemView.setOnClickListener(v -> listener.onClick(title));
    }

    @Override
    public int getItemCount() {
        return keyWords.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // tv_keyword comes from item_chat_keyword, the layout that onCreateViewHolder
            // inflates.
            title = itemView.findViewById(R.id.tv_keyword);
        }
    }
}
