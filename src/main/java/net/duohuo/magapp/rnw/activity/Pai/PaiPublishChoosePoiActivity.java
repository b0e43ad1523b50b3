package net.duohuo.magapp.rnw.activity.Pai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.qianfanyun.base.entity.MapAddressResultData;

import common.base.core.callback.data.DataCallback;
import lib.core.util.StringUtils;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * Names the place of a post at the given coordinates (there is no map here): "完成" hands the place
 * to the caller's callback, or as the result of a web page's start (extra jsCallbackName, for its
 * function); with no name it is the "显示位置" placeholder, that is no place.
 */
public class PaiPublishChoosePoiActivity extends BaseActivity {
    /**
     * Static, set only by startWithCallBack. A start carrying jsCallbackName uses the result
     * instead and never reads this.
     */
    private static DataCallback<MapAddressResultData> callback;

    public static void startWithCallBack(Activity activity, String latitude, String longitude, DataCallback<MapAddressResultData> dataCallback) {
        callback = dataCallback;
        activity.startActivity(new Intent(activity, PaiPublishChoosePoiActivity.class)
                .putExtra("latitude", latitude).putExtra("longitude", longitude));
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_input);
        ((TextView) findViewById(R.id.tv_title)).setText("所在位置");
        EditText etInput = findViewById(R.id.et_input);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        // The name is trimmed. An empty or all-space name becomes the "显示位置" placeholder.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String name = etInput.getText().toString().trim();
            MapAddressResultData data = new MapAddressResultData();
            data.latitude = getIntent().getStringExtra("latitude");
            // The input extra is "longitude", but the stored field and the result key are
            // "lontitude". Readers of the result must use that key.
            data.lontitude = getIntent().getStringExtra("longitude");
            data.poi_name = StringUtils.isEmpty(name) ? "显示位置" : name;
            // With jsCallbackName the place goes back only as the activity result, along with that
            // name. Otherwise it goes only to the callback.
            if (getIntent().hasExtra("jsCallbackName")) {
                setResult(RESULT_OK, new Intent().putExtra("poi_name", data.poi_name).putExtra("latitude", data.latitude)
                        .putExtra("lontitude", data.lontitude).putExtra("jsCallbackName", getIntent().getStringExtra("jsCallbackName")));
            } else {
                callback.getData(data);
            }
            // Both confirm paths close the screen. Cancel closes it with no result and no
            // callback.
            finish();
        });
    }
}
