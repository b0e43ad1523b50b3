package net.duohuo.magapp.rnw.fragment.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.api.AlbumApi;
import com.qianfanyun.base.entity.BaseEntity;

import net.duohuo.magapp.rnw.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import lib.image.loader.ImageLoader;
import network.ResponseCall;
import s.b.a.a.e0.scroll.ScrollHelper;

/**
 * The 资料 tab of a home page: the user's data from the server's page of the tab, one row each (a
 * title, a text, a picture); the other tabs show their rows the same way. The page is its list, which
 * the home page's scrollable layout asks whether it is at its top.
 */
public class DataListFragment extends Fragment implements ScrollHelper.ScrollViewProvider {
    public static final int TYPE_DATA = 3;

    private final List<Map<String, String>> rows = new ArrayList<>();

    public static DataListFragment newInstance(int uid) {
        return withArguments(new DataListFragment(), uid, TYPE_DATA);
    }

    static <F extends DataListFragment> F withArguments(F fragment, int uid, int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("uid", uid);
        arguments.putInt("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    protected int getUid() {
        return getArguments().getInt("uid");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_person_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RowAdapter());
        showMessage(getString(R.string.person_tab_loading));
        load();
        return recyclerView;
    }

    /** Asks the server for the rows and shows them, or why there are none. */
    protected void load() {
        HttpClient.getInstance().create(AlbumApi.class).getUserTab(getUid(), getArguments().getInt("type")).enqueue(new HttpCallback<BaseEntity<List<Map<String, String>>>>() {
            @Override
            public void onSuc(BaseEntity<List<Map<String, String>>> entity) {
                showRows(entity.getData());
            }

            @Override
            public void onOtherRet(BaseEntity<List<Map<String, String>>> entity, int ret) {
                showMessage(entity.getText());
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<List<Map<String, String>>>> call, Throwable error, int httpCode) {
                if (isAdded()) {
                    showMessage(getString(R.string.http_request_failed));
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /** Shows the rows while the page is on screen; an answer that comes after the page was left is dropped. */
    protected void showRows(List<Map<String, String>> data) {
        if (!isAdded()) {
            return;
        }
        if (data == null || data.isEmpty()) {
            showMessage(getString(R.string.person_tab_empty));
            return;
        }
        rows.clear();
        rows.addAll(data);
        if (getView() != null) {
            ((RecyclerView) getView()).getAdapter().notifyDataSetChanged();
        }
    }

    /** A tapped row; the rows do nothing unless a tab says so. */
    protected void onRowClick(int position) {
    }

    private void showMessage(String message) {
        showRows(Collections.singletonList(Collections.singletonMap("title", message)));
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Map<String, String> row = rows.get(position);
            holder.itemView.setOnClickListener(v -> onRowClick(holder.getAdapterPosition()));
            ((TextView) holder.itemView.findViewById(R.id.tv_row_title)).setText(row.get("title"));
            ((TextView) holder.itemView.findViewById(R.id.tv_row_text)).setText(row.get("text"));
            ImageView image = holder.itemView.findViewById(R.id.iv_row_image);
            image.setVisibility(row.get("image") == null ? View.GONE : View.VISIBLE);
            if (row.get("image") != null) {
                ImageLoader.INSTANCE.loadImage(image, row.get("image"));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
