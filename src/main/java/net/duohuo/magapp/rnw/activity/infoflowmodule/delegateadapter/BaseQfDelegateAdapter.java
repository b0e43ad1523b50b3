/*
 * Stacks the rows of many child adapters into one RecyclerView list and adds a footer row at the
 * end. addData asks the subclass's createAdapter for each module's adapter and appends it.
 * Positions are found by adding up the children's item counts in order, and each child gets a view
 * type of its own, so views are created by, and bound through, the right child. The footer text
 * follows footerState, and a tap on the footer reports that state to the listener.
 */
package net.duohuo.magapp.rnw.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import net.duohuo.magapp.rnw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An info-flow list: each module is shown by its own adapter (made by createAdapter for the module's
 * type; a type it doesn't know is left out), one after another, and a footer row that tells the
 * loading state (1103 loading, 1104 more to come, 1105 no more, 1106 failed, 1108 nothing yet,
 * 1109 start again) and hands taps on it to the footer listener.
 */
public abstract class BaseQfDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOOTER_TYPE = -1;
    protected Context mContext;
    protected VirtualLayoutManager layoutManager;
    /**
     * Child adapters in display order; positionOf and indexAt walk them from the start.
     */
    protected final List<RecyclerView.Adapter> adapters = new ArrayList<>();
    // each adapter's rows get a view type of their own, so a recycled row never goes to another adapter
    private final java.util.Map<RecyclerView.Adapter, Integer> viewTypes = new java.util.HashMap<>();
    private final android.util.SparseArray<RecyclerView.Adapter> adapterOfType = new android.util.SparseArray<>();
    /**
     * Only ever incremented, so each adapter added gets a type no other adapter has had.
     */
    private int nextViewType;
    private int footerState = 1104;
    private OnFooterClickListener onFooterClickListener;
    /**
     * A child's full data change makes the whole list refresh, since the positions of its rows in
     * this list may move.
     */
    private final RecyclerView.AdapterDataObserver childObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public interface OnFooterClickListener {
        void onFooterClick(int footerState);
    }

    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        this.mContext = context;
        this.layoutManager = layoutManager;
    }

    /** The adapter that shows the module, or null for a type this list doesn't show. */
    protected abstract RecyclerView.Adapter createAdapter(ModuleItemEntity module);

    public void addData(List<ModuleItemEntity> modules) {
        for (ModuleItemEntity module : modules) {
            RecyclerView.Adapter adapter = createAdapter(module);
            if (adapter != null) {
                // Appending at adapters.size() keeps the modules in the order they came.
                addAdapter(adapters.size(), adapter);
            }
        }
        notifyDataSetChanged();
    }

    protected void addAdapter(int index, RecyclerView.Adapter adapter) {
        adapter.registerAdapterDataObserver(childObserver);
        viewTypes.put(adapter, nextViewType);
        // The type is used and then incremented, so the first adapter gets 0 and the next gets 1.
        adapterOfType.put(nextViewType++, adapter);
        adapters.add(index, adapter);
    }

    public void cleanDataWithNotify() {
        for (RecyclerView.Adapter adapter : adapters) {
            // Observers are dropped so cleared children no longer refresh this list.
            adapter.unregisterAdapterDataObserver(childObserver);
        }
        adapters.clear();
        notifyDataSetChanged();
    }

    public <T> List<T> findAdaptersByType(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (RecyclerView.Adapter adapter : adapters) {
            if (type.isInstance(adapter)) {
                found.add(type.cast(adapter));
            }
        }
        return found;
    }

    /** The list position of the first row of adapters' index-th adapter. */
    protected int positionOf(int index) {
        int position = 0;
        for (int i = 0; i < index; i++) {
            // For example, with children of 2 and 3 rows, positionOf(1) is 2 and positionOf(2) is
            // 5.
            position += adapters.get(i).getItemCount();
        }
        return position;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The footer is always the last row, so only that row is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getFooterState() {
        return footerState;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        this.onFooterClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // All children's rows plus one footer; with no children the list holds just the footer.
        return positionOf(adapters.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int index = indexAt(position);
        return index < 0 ? FOOTER_TYPE : viewTypes.get(adapters.get(index));
    }

    /** The index of the adapter showing the row at position, -1 for the footer. */
    private int indexAt(int position) {
        // start is the first position of child i. For example, counts 2 and 3 send positions 0–1
        // to 0, 2–4 to 1, and 5 to -1, the footer. A child with no rows is never chosen.
        for (int i = 0, start = 0; i < adapters.size(); start += adapters.get(i).getItemCount(), i++) {
            if (position < start + adapters.get(i).getItemCount()) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info_flow_footer, parent, false)) {
            };
        }
        // The child is asked for a view with type 0, so its own view types aren't used here.
        return adapterOfType.get(viewType).onCreateViewHolder(parent, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = indexAt(position);
        if (index >= 0) {
            // The child binds with its local position. For example, list position 3 with a child
            // starting at 2 is the child's row 1.
            adapters.get(index).onBindViewHolder(holder, position - positionOf(index));
            return;
        }
        TextView footer = holder.itemView.findViewById(R.id.tv_footer);
        switch (footerState) {
            case 1103:
                footer.setText("正在加载...");
                break;
            case 1105:
                footer.setText("已经到底了");
                break;
            case 1106:
                footer.setText("加载失败，点击重试");
                break;
            case 1108:
                footer.setText("暂无评论，点击抢沙发");
                break;
            case 1109:
                footer.setText("点击刷新");
                break;
            // 1104, and any state not listed, shows the load-more text.
            default:
                footer.setText("上拉加载更多");
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A footer tap does nothing until a listener is set.
                if (onFooterClickListener != null) {
                    onFooterClickListener.onFooterClick(footerState);
                }
            }
        });
    }
}
