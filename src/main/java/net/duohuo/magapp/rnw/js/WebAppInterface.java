package net.duohuo.magapp.rnw.js;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.alipay.sdk.app.PayTask;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.EveryButtonData;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QFH5CloseEvent;
import com.qianfanyun.base.entity.event.webview.QFH5_Bottom_ReplyEvent;
import com.qianfanyun.base.entity.event.webview.QFH5_Reply_ComponentEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShowEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_StartOtherAppEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.common.base.api.RedPacketApi;
import com.volcengine.mars.qrcode.QrCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.FragmentActivity;
import app.module.core.base.event.CaptureEvent;
import app.module.core.base.event.LoginEvent;
import app.module.core.base.event.WebviewLoginEvent;
import app.module.core.base.event.reply.ReplyEvent;
import app.module.core.base.photo.event.SaveImageEvent;
import common.base.core.http.HttpCallback;
import common.base.core.media.picker.PhotoPicker;
import lib.base.common.js.JsInjector;
import lib.common.http.HttpClient;
import lib.core.webview.WebViewApi;
import lib.tools.data.user.UserDataManager;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.My.address.ChooseAddressActivity;
import net.duohuo.magapp.rnw.activity.Pai.PaiPublishChoosePoiActivity;
import net.duohuo.magapp.rnw.activity.login.ThirdLoginBindPhoneActivity;
import net.duohuo.magapp.rnw.activity.redpacket.RewardRedPackDetailActivity;
import net.duohuo.magapp.rnw.activity.redpacket.SendRedPacketActivity;
import network.ResponseCall;
import net.duohuo.magapp.rnw.webviewlibrary.SystemWebviewActivity;

/**
 * The functions a page calls on the app (the JS interfaces QFH5 and QFNew). Each is posted on the
 * bus, on the main thread, as an event with the page's tag (its web view's tag), and the page's
 * screen handles it; results go back to the page's function through JsInjector.
 */
public class WebAppInterface {
    /**
     * Bridge methods run on a web view thread, not the main thread, so every screen or bus step
     * goes through this handler.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final WebViewApi webview;
    private final boolean isNew;
    private final int model;
    private final int titleHeight;

    /**
     * isNew is used only in share info events. model and titleHeight serve only getTitleHeight.
     */
    public WebAppInterface(Activity activity, WebViewApi webview, boolean isNew, int model, int titleHeight) {
        this.activity = activity;
        this.webview = webview;
        this.isNew = isNew;
        this.model = model;
        this.titleHeight = titleHeight;
    }

    /**
     * Every event carries this tag, so only the screen of the calling page acts on it.
     */
    private String tag() {
        return String.valueOf(webview.getIView().getTag());
    }

    private static void post(final Object event) {
        // Posting through main makes every subscriber run on the main thread.
        main.post(() -> MyApplication.getBus().post(event));
    }

    @JavascriptInterface
    public void setTitle(String title) {
        post(new QfH5_SetTitleEvent(tag(), title));
    }

    /** What the page shares: JSON with title, image, url, description, direct (the link for other apps), shareType, wxParams. */
    @JavascriptInterface
    public void setShareInfo(String json, String functionName) {
        // A missing key reads as null, and a missing shareType reads as 0.
        JSONObject info = JSON.parseObject(json);
        WxParams wxParams = info.getObject("wxParams", WxParams.class);
        post(new QfH5_SetShareInfoEvent(tag(), info.getString("title"), info.getString("image"), info.getString("url"),
                info.getString("description"), isNew, functionName, info.getString("direct"),
                info.getIntValue("shareType"), wxParams));
    }

    @JavascriptInterface
    public void setShareWord(String word, String callbackName) {
        post(new QfH5_SetShareWordEvent(tag(), word, callbackName));
    }

    @JavascriptInterface
    public void openShareDialog() {
        post(new QfH5_OpenShareDialogEvent(tag()));
    }

    @JavascriptInterface
    public void openShare(int platform) {
        post(new QfH5_OpenShareEvent(tag(), platform));
    }

    @JavascriptInterface
    public void setSharable(int hide) {
        post(new QfH5_SetSharableEvent(tag(), hide));
    }

    @JavascriptInterface
    public void setOutOpen(int hide) {
        post(new QfH5_SetOutOpenEvent(tag(), hide));
    }

    /** Own items of the share dialog: JSON list of {title, callback}. */
    @JavascriptInterface
    public void setCustomShare(String json) {
        post(new CusShareEvent(JSON.parseArray(json, CusShareEntity.class)));
    }

    @JavascriptInterface
    public void hideMenu(int hide) {
        post(new QfH5_HideMenuEvent(tag(), 1, hide));
    }

    /** show 1 hides the refresh button. */
    @JavascriptInterface
    public void showRefresh(int show) {
        post(new QfH5_ShowEvent(tag(), show));
    }

    @JavascriptInterface
    public void refresh() {
        QfH5_RefreshEvent event = new QfH5_RefreshEvent();
        event.setTag(tag());
        post(event);
    }

    /** Opens the url in a new web view; the page's function is told that it opened. */
    @JavascriptInterface
    public void jumpNewWebview(String url, String functionName) {
        // The tag is read before the post. The event is posted only after the new screen has been
        // started on the main thread.
        final String tag = tag();
        main.post(() -> {
            SystemWebviewActivity.jump(activity, url);
            MyApplication.getBus().post(new QfH5_jumpNewWebviewEvent(tag, functionName));
        });
    }

    @JavascriptInterface
    public void close() {
        post(new QFH5CloseEvent(tag()));
    }

    /** The bottom reply component's buttons: JSON list of {title, callback}. */
    @JavascriptInterface
    public void setBottomReply(String json) {
        post(new QFH5_Bottom_ReplyEvent(tag(), JSON.parseArray(json, EveryButtonData.class)));
    }

    /** Opens the reply component with the page's ReplyConfig (JSON). */
    @JavascriptInterface
    public void openReplyComponent(String json) {
        post(new QFH5_Reply_ComponentEvent(tag(), JSON.parseObject(json, ReplyConfig.class)));
    }

    /** Opens the reply box that posts to requestUrl; params (JSON) choose its emoji, at and section parts. */
    @JavascriptInterface
    public void reply(String params, String requestUrl, String additionalParams, String callbackName) {
        // ReplyEvent takes the arguments in another order: additional params, then url and
        // callback, with the reply params last.
        post(new ReplyEvent(tag(), additionalParams, requestUrl, callbackName, params));
    }

    /**
     * Asks the user to log in: a logged-in user is answered at once; else the login screen opens,
     * and when it closes the page is loaded again for a user who logged in (LoginEvent), or its
     * function is told that the login failed (WebviewLoginEvent).
     */
    @JavascriptInterface
    public void login(final String callbackName) {
        // The tag is read on the calling thread, before the main-thread post.
        final String tag = tag();
        main.post(() -> {
            // A user already logged in gets status 1 and their uid as JSON, and no login screen
            // opens.
            if (UserDataManager.getInstance().isLogin()) {
                JSONObject json = new JSONObject();
                json.put("uid", UserDataManager.getInstance().getUid());
                JsInjector.callback(webview, 1, json.toJSONString(), callbackName);
                return;
            }
            final Application app = activity.getApplication();
            // The callback removes itself when a login screen ends, so each call gets at most one
            // answer.
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity closed) {
                    // The end of any LoginActivity counts, including one not started by this call.
                    if (closed instanceof LoginActivity) {
                        app.unregisterActivityLifecycleCallbacks(this);
                        // Login state is read only once the screen is gone, so the answer matches
                        // what the user did there.
                        MyApplication.getBus().post(UserDataManager.getInstance().isLogin()
                                ? new LoginEvent() : new WebviewLoginEvent(tag, callbackName));
                    }
                }

                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }
            });
            // The screen starts only after the callback is registered, so its end cannot be
            // missed.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        });
    }

    /** Pays an order (orderInfo from the site) with the pay SDK; the result goes to the page's function. */
    @JavascriptInterface
    public void pay(final String orderInfo, final int orderId, final String functionName) {
        final String tag = tag();
        // payV2 blocks until the pay screen returns, so it runs on its own thread. The result
        // still reaches the bus through the main-thread post.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            PayResultEvent event = new PayResultEvent();
            event.setTag(tag);
            event.setOrderId(orderId);
            // resultStatus is parsed as an int. The page's function gets it together with the memo
            // text.
            event.setResultCode(Integer.parseInt(result.get("resultStatus")));
            event.setResultText(result.get("memo"));
            event.setFunctionName(functionName);
            post(event);
        }).start();
    }

    @JavascriptInterface
    public void saveImage(String imageUrl) {
        post(new SaveImageEvent(tag(), imageUrl));
    }

    @JavascriptInterface
    public void startApp(String packageName) {
        post(new Webview_StartOtherAppEvent(tag(), packageName));
    }

    /** Signs in with a platform (wechat, qq, weibo) to bind it; the result goes to the page's function. */
    @JavascriptInterface
    public void thirdLogin(String platform, String callbackName) {
        Webview_ThirdWebLoginEvent event = new Webview_ThirdWebLoginEvent();
        event.setThirdLoginPlatType(platform);
        event.setBindThirdPlatformCallbackName(callbackName);
        post(event);
    }

    @JavascriptInterface
    public void preloadInspireVideo(int type, String callbackName) {
        post(new PreloadInspireEvent(tag(), type, callbackName));
    }

    @JavascriptInterface
    public void inspireVideo(int type, String callbackName) {
        post(new InspireVideoEvent(tag(), type, callbackName));
    }

    @JavascriptInterface
    public void fullVideoSize(int width, int height) {
        post(new FullVideoSizeEvent(tag(), width, height));
    }

    /** The page opens the thread publish screen; its function gets the result. */
    @JavascriptInterface
    public void postThread(String functionName) {
        post(new PostThreadEvent(tag(), functionName));
    }

    /** The page opens the post screen; its function gets the result. */
    @JavascriptInterface
    public void postSide(String functionName) {
        post(new PostSideEvent(tag(), functionName));
    }

    /** The title bar's height, for pages drawn under it (model 1, 2). */
    @JavascriptInterface
    public int getTitleHeight() {
        // Model 0 reports 0, so a page that is not drawn under the bar adds no offset.
        return model == 0 ? 0 : titleHeight;
    }

    /** Binds a phone to the logged-in user on the bind screen; its function gets the result (QfH5_JumpBindMobileEvent). */
    @JavascriptInterface
    public void jumpBindMobile(String functionName) {
        final String tag = tag();
        // The bind screen receives the tag and the function name as extras and answers the page
        // itself.
        main.post(() -> activity.startActivity(new Intent(activity, ThirdLoginBindPhoneActivity.class)
                .putExtra("webview_bind_phone", true).putExtra("tag", tag).putExtra("functionName", functionName)));
    }

    /** Names the place the user is at (the place screen); the screen's result (621) goes to the page's function. */
    @JavascriptInterface
    public void chooseLocation(String functionName) {
        // This starts for a result with request code 621. The hosting activity's result handler
        // must pass that result to the page's function.
        main.post(() -> activity.startActivityForResult(new Intent(activity, PaiPublishChoosePoiActivity.class)
                .putExtra("jsCallbackName", functionName), 621));
    }

    /** Chooses one of the user's addresses; its id, or the choice's cancel, goes to the page's function. */
    @JavascriptInterface
    public void chooseAddress(String functionName) {
        final String tag = tag();
        main.post(() -> activity.startActivity(new Intent(activity, ChooseAddressActivity.class)
                .putExtra("tag", tag).putExtra("functionName", functionName)));
    }

    /** Scans a code; the content, or the scan's cancel, goes to the page's function. */
    @JavascriptInterface
    public void scan(final String functionName) {
        final String tag = tag();
        // Code 1 passes the scanned text. Any other code sends a fixed marker string in its place.
        main.post(() -> QrCode.execute(activity, (code, msg) ->
                post(new CaptureEvent(tag, code == 1 ? msg : "quadalio##1024", functionName))));
    }

    /** Picks up to uploadNum (options JSON) pictures and uploads them; the server's names for them go to the page's function. */
    @JavascriptInterface
    public void upload(String options, final String functionName) {
        final String tag = tag();
        // Null options allow 9 pictures. Options without uploadNum, or with 0 or less, also fall
        // back to 9 below.
        final int count = options == null ? 9 : JSON.parseObject(options).getIntValue("uploadNum");
        main.post(() -> PhotoPicker.getInstance().setMaxCount(count > 0 ? count : 9).setPosition(Position.WEBVIEW).start(files -> {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                names.add(files.get(i).getFileResponse().getName());
            }
            // Status 2 means no file came back and 1 means some did. The names are sent as a JSON
            // array.
            post(new JsUploadEvent(tag, functionName, names.isEmpty() ? 2 : 1, JSON.toJSONString(names)));
            // The picker callback is a Kotlin function and must return Unit.
            return kotlin.Unit.INSTANCE;
        }));
    }

    /** Gives a gift (JSON: type, targetId, toUid) on the gift sheet; the result goes to the page's function. */
    @JavascriptInterface
    public void openGift(String json, String functionName) {
        // The tag and function name are set before the sheet opens, so its result returns to this
        // page.
        final GiftSourceEntity source = JSON.parseObject(json, GiftSourceEntity.class);
        source.setTag(tag());
        source.setJsCallbackName(functionName);
        // The hosting activity must be a FragmentActivity, because the sheet needs its fragment
        // manager.
        main.post(() -> new GiftDialog().showDialog(((FragmentActivity) activity).getSupportFragmentManager(), source));
    }

    /** Sends a red packet on the page's content (targetId) from the share red packet screen. */
    @JavascriptInterface
    public void addRedPacket(String targetId) {
        final SendPacketEntity packet = new SendPacketEntity();
        // The red packet is aimed at the page's content as a share target.
        packet.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_SHARE);
        packet.setTargetId(targetId);
        // The entity is passed under "red_packet_entity", the same key the red packet form reads
        // its entity from.
        main.post(() -> activity.startActivity(new Intent(activity, SendRedPacketActivity.class).putExtra("red_packet_entity", packet)));
    }

    /** Opens a red packet (id): the page's function gets it (open 1) or why not, and its detail screen shows. */
    @JavascriptInterface
    public void openRedPacket(int id, final String functionName) {
        HttpClient.getInstance().create(RedPacketApi.class).getEnvelopeDetail(id).enqueue(new HttpCallback<BaseEntity<EnvelopeDetail>>() {
            @Override
            public void onSuc(BaseEntity<EnvelopeDetail> entity) {
                // open 1 with the detail tells the page the packet was opened. The detail screen
                // opens after the event is posted.
                JsOpenRedPacketEvent event = new JsOpenRedPacketEvent(functionName);
                event.object = entity.getData();
                event.open = 1;
                MyApplication.getBus().post(event);
                RewardRedPackDetailActivity.navToActivity(activity, entity.getData(), null);
            }

            @Override
            public void onOtherRet(BaseEntity<EnvelopeDetail> entity, int ret) {
                JsOpenRedPacketEvent event = new JsOpenRedPacketEvent(functionName);
                // Any other answer sends the server's text as err and leaves open unset.
                event.err = entity.getText();
                MyApplication.getBus().post(event);
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<EnvelopeDetail>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
