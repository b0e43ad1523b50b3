/*
 * Shows the further articles of a service's mixed push as rows of a title and a cover image, and
 * opens an article's link when tapped. setData replaces the held list and redraws.
 * onBindViewHolder fills each row from the entity at its position: it loads the cover through
 * ImageLoader and passes the entity's direct link to FileOpenUtils.open. ItemDivider is a separate
 * decoration that the host RecyclerView can add to draw a hairline at the top of each visible row.
 */
package net.duohuo.magapp.rnw.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;

import java.util.ArrayList;
import java.util.List;

import app.module.main.core.util.FileOpenUtils;
import lib.image.loader.ImageLoader;
import net.duohuo.magapp.rnw.R;

/** The articles after the first of a service's mixed push: title and cover; a tap opens its link. */
public class MixedItemAdapter extends RecyclerView.Adapter<MixedItemAdapter.ViewHolder> {
    private final Context context;
    /**
     * Filled only by setData, which copies the given entities in, so the caller's list can change
     * without affecting the rows.
     */
    private final List<ServicePushMixedEntity> data = new ArrayList<>();

    public MixedItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ServicePushMixedEntity> entities) {
        data.clear();
        data.addAll(entities);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_mixed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ServicePushMixedEntity entity = data.get(position);
        holder.title.setText(entity.getTitle());
        // The cover is set again on every bind, so a recycled row shows this entity's image, not
        // the one from its previous position.
        ImageLoader.INSTANCE.loadImage(holder.icon, entity.getIcon());
        // The click handler captures this position's entity, so the link that opens belongs to the
        // row as it was last bound.
        holder.itemView.setOnClickListener(v -> FileOpenUtils.open(context, entity.getDirect(), false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_mixed_title);
            icon = itemView.findViewById(R.id.iv_mixed_icon);
        }
    }

    /** A one-pixel grey line above each article. */
    public static class ItemDivider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        public ItemDivider(Context context) {
            // The colour is parsed once per decoration; the context argument is not read.
            paint.setColor(Color.parseColor("#E5E5E5"));
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // onDraw runs before the rows are drawn, so a row with an opaque background at its top
            // edge covers the line. No space is reserved for it. It loops only over the attached
            // children, so off-screen rows get nothing.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // The line is one pixel high at the row's top edge: a row spanning y 100 to 180
                // gets a rectangle from 100 to 101, as wide as the row.
                canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getTop() + 1, paint);
            }
        }
    }
}
