/*
 * Starts a sign-in with QQ, Weibo or WeChat by building a LoginPresenter for that platform and
 * calling login(). Each call makes a new presenter.
 */
package feature.app.main.core.login;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import client.app.shared.common.util.LoginPresenter;

/**
 * The login page's QQ, Weibo and WeChat buttons: a sign-in through the share SDK.
 */
public class ThirdPartyLoginHelper {
    public static void loginQq(Context context, Activity activity, boolean fromLogin) {
        new LoginPresenter(SHARE_MEDIA.QQ, context, false, activity).login();
    }

    public static void loginWeibo(Context context, Activity activity, boolean fromLogin) {
        // SHARE_MEDIA.SINA is the share SDK's constant for Weibo.
        new LoginPresenter(SHARE_MEDIA.SINA, context, false, activity).login();
    }

    public static void loginWechat(Context context, Activity activity, boolean fromLogin) {
        new LoginPresenter(SHARE_MEDIA.WEIXIN, context, false, activity).login();
    }
}
