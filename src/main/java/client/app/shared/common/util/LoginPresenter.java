package client.app.shared.common.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.duohuo.magapp.rnw.MyApplication;

/**
 * A sign-in with a third-party account (WeChat, QQ, Weibo) through the share SDK. A granted one
 * is posted as Webview_ThirdWebLoginEvent from "from_login", which the login page turns into a
 * login; a platform app that is not installed, a cancel or an error is told in a toast.
 */
public class LoginPresenter implements UMAuthListener {
    private final SHARE_MEDIA media;
    private final Context context;
    private final boolean webAuth;
    private final Activity activity;
    private boolean cancelled;

    /**
     * The toasts and the share API use context; the install check and the sign-in itself use
     * activity.
     */
    public LoginPresenter(SHARE_MEDIA media, Context context, boolean webAuth, Activity activity) {
        this.media = media;
        this.context = context;
        this.webAuth = webAuth;
        this.activity = activity;
    }

    public void login() {
        // Reset on every start, so a sign-in after cancel is delivered again.
        cancelled = false;
        // With webAuth the install check is skipped and the request goes straight to the share
        // SDK.
        if (!webAuth && !UMShareAPI.get(context).isInstall(activity, media)) {
            Toast.makeText(context, "未安装" + name(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The answer comes back to this object's onComplete, onError or onCancel.
        UMShareAPI.get(context).getPlatformInfo(activity, media, this);
    }

    /** Drops the answer of a sign-in still open (the user came back to the page). */
    public void cancel() {
        cancelled = true;
    }

    public void release() {
        UMShareAPI.get(context).release();
    }

    private String name() {
        // Any platform other than WeChat or QQ is named Weibo here.
        return media == SHARE_MEDIA.WEIXIN ? "微信" : media == SHARE_MEDIA.QQ ? "QQ" : "微博";
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        // After cancel a success is dropped silently; onError and onCancel still show their
        // toasts.
        if (cancelled) {
            return;
        }
        Webview_ThirdWebLoginEvent event = new Webview_ThirdWebLoginEvent();
        event.setFromType("from_login");
        // The same fallback as name(): every other platform is reported as sinaweibo.
        event.setThirdLoginPlatType(media == SHARE_MEDIA.WEIXIN ? "wechat" : media == SHARE_MEDIA.QQ ? "qq" : "sinaweibo");
        // A key missing from data leaves that field null.
        event.setThirdLoginOpenId(data.get("openid"));
        event.setThirdLoginUnionId(data.get("unionid"));
        event.setUsername(data.get("name"));
        MyApplication.getBus().post(event);
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable t) {
        Toast.makeText(context, name() + "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        Toast.makeText(context, "已取消" + name() + "登录", Toast.LENGTH_SHORT).show();
    }
}
