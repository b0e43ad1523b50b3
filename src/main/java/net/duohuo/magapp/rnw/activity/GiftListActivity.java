/*
 * Gives SimpleListActivity the request for a target's gifts and turns each JSON row into one text
 * line. The base class runs the request and shows the lines, or the empty text when there are
 * none. A missing target_id is sent as 0 and a missing from_type as 2.
 */
package net.duohuo.magapp.rnw.activity;

import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import lib.base.core.api.PaiApi;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.base.SimpleListActivity;
import network.ResponseCall;

/** The gifts a content was given (extras target_id, from_type 1 thread or 2 short video): who gave which, how many. */
public class GiftListActivity extends SimpleListActivity {

    @Override
    protected ResponseCall<BaseEntity<List<JsonObject>>> request() {
        return HttpClient.getInstance().create(PaiApi.class).getTargetGifts(getIntent().getIntExtra("target_id", 0), getIntent().getIntExtra("from_type", 2));
    }

    @Override
    protected String line(JsonObject row) {
        // Each row needs string-readable username, gift and num keys. A row {username "a", gift
        // "flower", num "3"} becomes "a 送出 flower x3".
        return row.get("username").getAsString() + " 送出 " + row.get("gift").getAsString() + " x" + row.get("num").getAsString();
    }

    @Override
    protected String emptyText() {
        return "还没有人送礼";
    }
}
