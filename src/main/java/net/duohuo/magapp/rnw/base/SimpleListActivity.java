/*
 * Sends request() once from init and turns the answer into a one-line-per-row list. While the
 * request runs, the loading view covers the content. Success maps each row through line() into an
 * ArrayAdapter; a server result code other than success, and a transport failure, both end in the
 * failed state with their code.
 */
package net.duohuo.magapp.rnw.base;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import common.base.core.http.HttpCallback;
import net.duohuo.magapp.rnw.R;
import network.ResponseCall;

/** A screen listing the rows the server answers, a line each, or why there are none. */
public abstract class SimpleListActivity extends BaseActivity {

    /** The request of the rows. */
    protected abstract ResponseCall<BaseEntity<List<JsonObject>>> request();

    /** A row's line. */
    protected abstract String line(JsonObject row);

    /** What shows when there are no rows. */
    protected abstract String emptyText();

    /** A tapped row. */
    protected void onRowClick(JsonObject row) {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simple_list);
        ListView list = findViewById(R.id.lv_simple_list);
        // Must follow setContentView, which places mLoadingView over the content.
        mLoadingView.showLoading();
        request().enqueue(new HttpCallback<BaseEntity<List<JsonObject>>>() {
            @Override
            public void onSuc(BaseEntity<List<JsonObject>> entity) {
                mLoadingView.dismissLoadingView();
                List<String> rows = new ArrayList<>();
                for (JsonObject row : entity.getData()) {
                    rows.add(line(row));
                }
                // The empty state is shown over the list, and the list still gets an empty adapter
                // below.
                if (rows.isEmpty()) {
                    mLoadingView.showEmpty(true, emptyText());
                }
                list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
                // The position indexes getData() directly, which works because rows was built from
                // it in the same order, one line per row.
                list.setOnItemClickListener((parent, view, position, id) -> onRowClick(entity.getData().get(position)));
            }

            @Override
            public void onOtherRet(BaseEntity<List<JsonObject>> entity, int ret) {
                // Shows the server's own result code.
                mLoadingView.showFailed(ret);
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<List<JsonObject>>> call, Throwable t, int httpCode) {
                // Shows the HTTP status code that came with the failure.
                mLoadingView.showFailed(httpCode);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
