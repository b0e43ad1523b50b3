package net.duohuo.magapp.rnw.activity.Forum;

import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import lib.base.core.api.PaiApi;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.base.SimpleListActivity;
import network.ResponseCall;

/** The reward ranking of a content (extras tid, type 1 thread or 2 short video): who rewarded it, most first. */
public class RankListActivity extends SimpleListActivity {

    @Override
    protected ResponseCall<BaseEntity<List<JsonObject>>> request() {
        // Without extras, tid 0 is used, and type 2 (short video) is the default.
        return HttpClient.getInstance().create(PaiApi.class).getRewardRank(getIntent().getIntExtra("tid", 0), getIntent().getIntExtra("type", 2));
    }

    @Override
    protected String line(JsonObject row) {
        // Each row needs "username" and "amount", shown as "name  ¥amount", for example "… ¥5".
        return row.get("username").getAsString() + "  ¥" + row.get("amount").getAsString();
    }

    @Override
    protected String emptyText() {
        return "还没有人打赏";
    }
}
