// Stand-in for the novel SDK's list adapter base (com.bytedance.novel.proguard.BaseListAdapter): a BaseAdapter
// over a list of items.
package com.bytedance.novel.proguard;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final List<T> items = new ArrayList<>();

    public void setItems(List<T> list, boolean useSuperRefreshMethod) {
        items.clear();
        items.addAll(list);
        if (useSuperRefreshMethod) {
            notifyDataSetChanged();
        }
    }

    public T itemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
