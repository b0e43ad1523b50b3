package net.duohuo.magapp.rnw.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;

import common.base.core.callback.data.DataCallback;
import net.duohuo.magapp.rnw.newforum.utils.ForumPublishDataManager;

/**
 * Chooses who may see a post among the watch limits of the forum's init config; the chosen type
 * goes to the caller's callback. The extra "show_range" marks the one chosen now.
 */
public class ChooseWatchLimitsActivity extends ChooseListActivity {
    /**
     * Held statically and set by navToActivity just before the start. The last caller's callback
     * gets the choice.
     */
    private static DataCallback<String> callback;

    public static void navToActivity(Context context, String showRange, DataCallback<String> dataCallback) {
        callback = dataCallback;
        context.startActivity(new Intent(context, ChooseWatchLimitsActivity.class).putExtra("show_range", showRange));
    }

    @Override
    protected String getTitleText() {
        return "谁可以看";
    }

    @Override
    protected void loadChoices() {
        String chosen = getIntent().getStringExtra("show_range");
        for (ShowRangeBean bean : ForumPublishDataManager.getInstance().publishInitConfig.show_range) {
            // Rows of type "3" show need_cash after the name.
            String text = bean.type.equals("3") ? bean.name + " " + bean.need_cash : bean.name;
            // A null "show_range" marks no row.
            addRow((bean.type.equals(chosen) ? "✓ " : "") + text, v -> {
                // The caller gets the type, not the shown name.
                callback.getData(bean.type);
                finish();
            });
        }
    }
}
