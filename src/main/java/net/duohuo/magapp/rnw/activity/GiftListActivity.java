package net.duohuo.magapp.rnw.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import common.base.core.http.HttpCallback;
import lib.base.core.api.PaiApi;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import network.ResponseCall;

/** The gifts a content was given (extras target_id, from_type 1 thread or 2 short video): who gave which, how many. */
public class GiftListActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simple_list);
        ListView list = findViewById(R.id.lv_simple_list);
        mLoadingView.showLoading();
        HttpClient.getInstance().create(PaiApi.class).getTargetGifts(getIntent().getIntExtra("target_id", 0), getIntent().getIntExtra("from_type", 2)).enqueue(new HttpCallback<BaseEntity<List<JsonObject>>>() {
            @Override
            public void onSuc(BaseEntity<List<JsonObject>> entity) {
                mLoadingView.dismissLoadingView();
                List<String> rows = new ArrayList<>();
                for (JsonObject row : entity.getData()) {
                    rows.add(row.get("username").getAsString() + " 送出 " + row.get("gift").getAsString() + " x" + row.get("num").getAsString());
                }
                if (rows.isEmpty()) {
                    mLoadingView.showEmpty(true, "还没有人送礼");
                }
                list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onOtherRet(BaseEntity<List<JsonObject>> entity, int ret) {
                mLoadingView.showFailed(ret);
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<List<JsonObject>>> call, Throwable t, int httpCode) {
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
