/*
 * Fills the shared choose-list screen with the topics the server returns, one row per topic.
 * navToActivity stores the caller's callback in a static field before starting the screen. Tapping
 * a row passes that topic to the callback and closes the screen.
 */
package net.duohuo.magapp.rnw.activity.Pai;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import java.util.List;

import common.base.core.api.ForumApi;
import common.base.core.callback.data.DataCallback;
import common.base.core.network.rx.HttpCallback;
import common.base.core.network.rx.SchedulerTransformers;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.newforum.activity.ChooseListActivity;

/**
 * Chooses a topic for a post; the chosen one goes to the caller's callback.
 */
public class Pai_Publish_ChooseTopicActivity extends ChooseListActivity {
    /**
     * Static so it reaches the new instance. Each launch replaces it, so only the latest caller is
     * answered.
     */
    private static DataCallback<InfoFlowTopicEntity> callback;

    public static void navToActivity(Context context, DataCallback<InfoFlowTopicEntity> dataCallback) {
        callback = dataCallback;
        context.startActivity(new Intent(context, Pai_Publish_ChooseTopicActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "选择话题";
    }

    @Override
    protected void loadChoices() {
        HttpClient.getInstance().create(ForumApi.class).getTopics()
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new HttpCallback<List<InfoFlowTopicEntity>>() {
                    @Override
                    public void onSuccess(List<InfoFlowTopicEntity> topics) {
                        for (InfoFlowTopicEntity topic : topics) {
                            // Labels wrap the name in hash marks, so a topic named travel reads
                            // #travel#. The lambda captures that row's topic.
                            addRow("#" + topic.name + "#", v -> {
                                callback.getData(topic);
                                finish();
                            });
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity baseEntity, int ret) {
                        // A non-success answer shows the failed state with the ret code; an empty
                        // topic list adds no rows and shows no message.
                        mLoadingView.showFailed(ret);
                    }

                    @Override
                    public void onFail(Throwable e, int httpCode) {
                        mLoadingView.showFailed(httpCode);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
