/*
 * Shows a service's template push as rows that pair a setting's name with its value. setData
 * replaces the held settings and redraws. Each bind copies the name and value of the setting at
 * that position into the row's two text views. Rows have no click handling.
 */
package net.duohuo.magapp.rnw.activity.Chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.R;

/** The rows of a service's template push: each a name and its value. */
public class TemplateItemAdapter extends RecyclerView.Adapter<TemplateItemAdapter.ViewHolder> {
    /**
     * Made once from the constructor's context and reused for every row that is created.
     */
    private final LayoutInflater inflater;
    /**
     * Replaced as a whole by setData, which copies the given settings in.
     */
    private final List<ServicePushTemplateEntity.Setting> data = new ArrayList<>();

    public TemplateItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ServicePushTemplateEntity.Setting> settings) {
        data.clear();
        data.addAll(settings);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_chat_template, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Name and value come from the same setting at this position, so a recycled row never
        // mixes two settings.
        holder.name.setText(data.get(position).getName());
        holder.value.setText(data.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_template_name);
            // Both ids come from item_chat_template, the layout inflated in onCreateViewHolder.
            value = itemView.findViewById(R.id.tv_template_value);
        }
    }
}
