package net.duohuo.magapp.rnw.activity.Pai;

import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import lib.base.core.api.PaiApi;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.base.SimpleListActivity;
import network.ResponseCall;

/** Rewarding a content's author (extra data, a RewardDataEntity): the amounts offered. */
public class RewardActivity extends SimpleListActivity {

    @Override
    protected ResponseCall<BaseEntity<List<JsonObject>>> request() {
        return HttpClient.getInstance().create(PaiApi.class).getRewardOptions();
    }

    @Override
    protected String line(JsonObject row) {
        return "¥" + row.get("amount").getAsString();
    }

    @Override
    protected String emptyText() {
        return "暂无打赏金额";
    }
}
