/*
 * Lists the reward amounts the server offers as "¥amount" rows, and pays the tapped amount to the
 * author given by the RewardDataEntity in the "data" extra. The list shell (SimpleListActivity)
 * calls request, line and emptyText. A tap starts the payment, and the screen closes once it is
 * paid.
 */
package net.duohuo.magapp.rnw.activity.Pai;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.reward.RewardDataEntity;

import java.util.List;

import billing.PayService;
import lib.base.core.api.PaiApi;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.base.SimpleListActivity;
import network.ResponseCall;

/** Rewarding a content's author (extra data, a RewardDataEntity): the amounts offered; a tapped one is paid for. */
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

    @Override
    protected void onRowClick(JsonObject row) {
        RewardDataEntity data = (RewardDataEntity) getIntent().getSerializableExtra("data");
        // The order is toUid:targetType:targetTid:amount. For example, uid 12, type 1, tid 345 and
        // amount "5" give "12:1:345:5".
        String order = data.getToUid() + ":" + data.getTargetType() + ":" + data.getTargetTid() + ":" + row.get("amount").getAsString();
        PayService.pay(order, (resultCode, resultText) -> {
            Toast.makeText(mContext, resultText, Toast.LENGTH_SHORT).show();
            if (resultCode == PayService.PAID) {
                finish();
            }
        });
    }
}
