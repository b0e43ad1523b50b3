package net.duohuo.magapp.rnw.activity.advertisement;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;

import app.module.core.base.event.reward.RewardVideoResultEvent;
import lib.base.common.util.InspireVideoHelper;

import net.duohuo.magapp.rnw.MyApplication;

/**
 * Plays the reward video a page asked for (sign_type), then tells the page (wap_tag) the result.
 * The ad SDK serves no ads here, so the result is state 0 with the reason.
 */
public class RewardVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tag = getIntent().getStringExtra("wap_tag");
        JSONObject data = new JSONObject();
        // A missing sign_type is read as 0.
        data.put("error", InspireVideoHelper.INSTANCE.loadError(getIntent().getIntExtra("sign_type", 0)));
        // The result carries the page's tag so the page that asked can tell it is the reply meant
        // for it. State 0 goes with the error text.
        MyApplication.getBus().post(new RewardVideoResultEvent(tag, 0, data.toJSONString()));
        // The screen closes at once and shows nothing.
        finish();
    }
}
