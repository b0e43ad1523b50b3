package net.duohuo.magapp.rnw;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.webkit.WebView;

import com.qianfanyun.skinlibrary.SkinManager;

import app.bridge.BridgeInit;
import common.tools.util.ActivityStack;
import de.greenrobot.event.EventBus;
import net.duohuo.magapp.rnw.activity.Setting.help.X5SettingActivity;
import novel.bridge.NovelModuleImpl;
import s.b.a.a.e0.skin.CommonTabIndicatorColorProcessor;
import s.b.a.a.e0.skin.CommonTabSelectColorProcessor;
import s.b.a.a.e0.skin.FilterTabColorMainProcessor;
import s.b.a.a.e0.skin.IndicatorDrawableProcessor;
import s.b.a.a.e0.skin.IndicatorUnselectedDrawableProcessor;
import s.b.a.a.e0.skin.PagerStripIndicatorColorProcessor;
import s.b.a.a.e0.skin.PagerStripTextColorProcessor;
import s.b.a.a.e0.skin.TabLayoutIndicatorColorProcessor;
import s.b.a.a.e0.skin.TabLayoutSelectedTextColorProcessor;
import s.b.a.a.e0.skin.VariableStateButtonBgColorProcessor;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BridgeInit.init(this);
        WebView.setWebContentsDebuggingEnabled(getSharedPreferences(X5SettingActivity.PREFS, MODE_PRIVATE).getBoolean(X5SettingActivity.KEY_DEBUG, false));
        SkinManager.init(this, new CommonTabIndicatorColorProcessor(), new CommonTabSelectColorProcessor(),
                new FilterTabColorMainProcessor(), new IndicatorDrawableProcessor(), new IndicatorUnselectedDrawableProcessor(),
                new PagerStripIndicatorColorProcessor(), new PagerStripTextColorProcessor(), new TabLayoutIndicatorColorProcessor(),
                new TabLayoutSelectedTextColorProcessor(), new VariableStateButtonBgColorProcessor());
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

    private static final List<Object> parentForumsList = new ArrayList<>();

    /** The forums cached for the logged-in user; cleared when another user logs in. */
    public static List<Object> getParentForumsList() {
        return parentForumsList;
    }
}
