package app.module.core.base.util;

import android.content.pm.PackageManager;

import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;

import net.duohuo.magapp.rnw.MyApplication;

/**
 * A page's sign-in with WeChat, QQ or Weibo: the platform's app signs the user in. Their sign-in
 * SDKs can't be had here, so a sign-in ends at the check for the platform's app.
 */
public class ThirdPartyLogin {

    public interface Callback {
        void onSuccess(String bindstatus, String unionid, String openid);

        void onFailure(String msg);
    }

    public static void login(Webview_ThirdWebLoginEvent event, Callback callback) {
        // Any type other than "qq" or "weibo" is treated as WeChat, a null type ("null") included.
        String type = String.valueOf(event.getThirdLoginPlatType());
        String name = "qq".equals(type) ? "QQ" : "weibo".equals(type) ? "微博" : "微信";
        String pkg = "qq".equals(type) ? "com.tencent.mobileqq" : "weibo".equals(type) ? "com.sina.weibo" : "com.tencent.mm";
        try {
            // This only checks that the platform's app is installed; both branches end in
            // onFailure, and onSuccess is never called.
            MyApplication.getInstance().getPackageManager().getPackageInfo(pkg, 0);
            callback.onFailure(name + "登录不可用");
        } catch (PackageManager.NameNotFoundException e) {
            callback.onFailure("未安装" + name);
        }
    }
}
