package net.duohuo.magapp.rnw;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.webkit.WebView;

import app.bridge.BridgeInit;
import com.qianfanyun.base.entity.forum.ParentForumEntity;
import common.tools.util.ActivityStack;
import de.greenrobot.event.EventBus;
import net.duohuo.magapp.rnw.activity.Setting.help.X5SettingActivity;
import java.util.ArrayList;
import java.util.List;
import novel.bridge.NovelModuleImpl;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static final List<ParentForumEntity> parentForumsList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BridgeInit.init(this);
        WebView.setWebContentsDebuggingEnabled(getSharedPreferences(X5SettingActivity.PREFS, MODE_PRIVATE).getBoolean(X5SettingActivity.KEY_DEBUG, false));
        new NovelModuleImpl().initSdk(this, getPackageName(), false, getPackageName(), getString(R.string.app_name), false, "SDK_Setting.json", "1.0", 1);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().removeActivity(activity);
            }
        });
    }

    /** The app-wide event bus: screens register with it and post to it; subscribers are onEvent(X) methods. */
    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    /** The site's parent forums with their forums, as the server last gave them (empty until loaded). */
    public static List<ParentForumEntity> getParentForumsList() {
        return parentForumsList;
    }
}
