/*
 * Shows a forum's post types as selectable labels, with each row's TextView selected state
 * following the bean's isSelect flag. A tap selects only that type, redraws the list and reports
 * the type's id through the callback.
 */
package net.duohuo.magapp.rnw.newforum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

import common.base.core.callback.data.DataCallback;
import net.duohuo.magapp.rnw.R;

/**
 * A forum's types of posts in a row; a tap makes that type the only chosen one and hands its id on.
 */
public class TypesBeanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<TypesBean> types;
    private final DataCallback<Integer> callback;

    public TypesBeanAdapter(List<TypesBean> types, DataCallback<Integer> callback) {
        this.types = types;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_type, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypesBean type = types.get(position);
        // The root of the inflated item layout must be a TextView for this cast to work.
        TextView tvType = (TextView) holder.itemView;
        tvType.setText(type.getTypename());
        tvType.setSelected(type.isSelect());
        tvType.setOnClickListener(v -> {
            for (TypesBean other : types) {
                // Compared by reference, so only the tapped bean ends up selected, even if two
                // beans share an id.
                other.setSelect(other == type);
            }
            notifyDataSetChanged();
            // Called on every tap, also when the tapped type was already selected.
            callback.getData(type.getTypeid());
        });
    }
}
