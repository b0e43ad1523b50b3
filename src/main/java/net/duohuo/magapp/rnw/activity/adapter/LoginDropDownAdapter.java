/*
 * Backs the login page's list of earlier accounts. Each row shows a username; a row tap goes to
 * the click listener and the delete icon goes to the delete listener, both with the row's
 * position. The list is kept as given, so the caller changes it and then refreshes the adapter.
 */
package net.duohuo.magapp.rnw.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

import net.duohuo.magapp.rnw.R;

/**
 * The login page's drop-down of accounts that logged in before: a tap picks one, the cross
 * removes it.
 */
public class LoginDropDownAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserLoginEntity> users;
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public LoginDropDownAdapter(Context context, List<UserLoginEntity> users) {
        this.context = context;
        this.users = users;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when an earlier account is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text and listeners are set again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_login_dropdown, parent, false);
        ((TextView) view.findViewById(R.id.tv_account_name)).setText(users.get(position).getUserName());
        // Listeners are set on each bind so a reused row reports its current position, not the one
        // it was made for.
        view.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        view.findViewById(R.id.iv_account_delete).setOnClickListener(v -> onItemDeleteListener.onItemDelete(position));
        return view;
    }
}
