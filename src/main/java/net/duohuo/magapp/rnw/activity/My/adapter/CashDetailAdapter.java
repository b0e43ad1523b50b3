/*
 * Backs a paged list of cash records: the record rows come first, then one footer row whose text
 * follows a paging state set from outside. Every row, record or footer, is a padded full-width
 * TextView built in code. The footer always sits at index records.size(), and getItemCount,
 * getItemViewType and setFooterState all depend on that.
 */
package net.duohuo.magapp.rnw.activity.My.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.gift.CashDetailActivity;

/**
 * The cash records, a row each, and a footer row that tells the paging state
 * (CashDetailActivity.Type_*).
 */
public class CashDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_RECORD = 0;
    private static final int TYPE_FOOTER = 1;
    private final Context context;
    private final List<GiftCashDetailEntity.DataEntity.CashDetailData> records = new ArrayList<>();
    /**
     * Starts as loading, so the footer reads as loading until the first setFooterState.
     */
    private int footerState = CashDetailActivity.Type_loading_Progress;

    public CashDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GiftCashDetailEntity.DataEntity.CashDetailData> list) {
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page; setData instead replaces all records, for a first load or a refresh.
     */
    public void addData(List<GiftCashDetailEntity.DataEntity.CashDetailData> list) {
        records.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer's index equals the record count, so only the footer is redrawn; with 3
        // records it is item 3 of 4.
        notifyItemChanged(records.size());
    }

    @Override
    public int getItemCount() {
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == records.size() ? TYPE_FOOTER : TYPE_RECORD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 14 dp converted to pixels; at density 2.0 that is 28 px on each side.
        int padding = Math.round(14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (getItemViewType(position) == TYPE_RECORD) {
            GiftCashDetailEntity.DataEntity.CashDetailData record = records.get(position);
            // Title, time and money in that order, separated by two spaces each.
            row.setText(record.getTitle() + "  " + record.getTime() + "  " + record.getMoney());
        } else {
            switch (footerState) {
                case CashDetailActivity.Type_No_More:
                    row.setText(R.string.footer_no_more);
                    break;
                case CashDetailActivity.Type_Request_Failed:
                    row.setText(R.string.footer_failed);
                    break;
                case CashDetailActivity.Type_Load_More:
                    row.setText(R.string.footer_load_more);
                    break;
                // Any state not named above, the initial loading one included, shows the loading
                // text.
                default:
                    row.setText(R.string.footer_loading);
            }
        }
    }
}
