/*
 * Shows one web page in an X5 or system webview, picked once by getWebviewStrategy, and connects
 * the page to native features such as sharing, payment results, replies, uploads, location and
 * full-screen video. initData turns the launch intent or deep link into url, initView sets the
 * toolbar flags and the share dialog, and initWebview builds the webview with its two JS
 * interfaces and clients before calling loadPage. loadPage goes through the base-setting and
 * privacy checks to doLoadUrl and loadWithReferer. Page callbacks return through
 * handlePageFinished, updateTitle and the URL-loading handlers, while native results arrive as bus
 * events whose onEvent handlers answer the page with JsInjector callbacks. Most handlers act only
 * when the event tag equals webTag, which exists only after initWebview, and they share the share
 * fields, titleEntities, jsTitle, the stored callback names and the pending order.
 */
package net.duohuo.magapp.rnw.webviewlibrary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.binding.ActivitySystemWebViewBinding;
import com.binding.webview.DelegateBottomReplayComponent;
import com.binding.webview.SystemWebViewViewModel;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.EveryButtonData;
import com.qianfanyun.base.entity.InitIndexEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.CloseRedPacketEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QFH5CloseEvent;
import com.qianfanyun.base.entity.event.webview.QFH5_Bottom_ReplyEvent;
import com.qianfanyun.base.entity.event.webview.QFH5_Reply_ComponentEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_JumpPostThread_CancelEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShowEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_StartOtherAppEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.js.JsReplyData;
import com.qianfanyun.base.entity.reward.AddressCancelEvent;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.wangjing.dbhelper.model.DiscoverViewStateEntity;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;

import lib.base.common.AppConfig;
import lib.base.common.api.CheckAnonymousApi;
import lib.base.common.api.InitIndexApi;
import lib.base.common.db.ViewStateManager;
import lib.base.common.js.JsInjector;
import lib.base.common.js.X5Util;
import common.base.core.http.HttpCallback;
import lib.base.common.net.rx.IoScheduler;
import lib.base.common.net.rx.MainScheduler;
import lib.base.common.net.rx.ResultCallback;
import lib.base.common.util.ChannelInfo;
import app.base.common.net.download.manager.FileDownloader;
import lib.base.common.util.InspireVideoHelper;
import lib.base.common.util.ShareHelper;
import lib.base.common.util.ShareUtil;
import com.core.base.util.setting.callback.BaseSettingListener;
import com.core.base.util.setting.LoginManager;
import lib.base.common.widget.dialog.LoadingDialogHelper;
import s.b.a.a.e0.dialog.ShareDialog;
import lib.base.common.widget.listener.ShareDialogListener;
import vendor.toolkit.database.UserDatabase;
import lib.tools.data.user.UserDataManager;
import lib.common.http.HttpClient;
import common.tools.util.ActivityStack;
import app.utils.common.DensityUtil;
import common.tools.util.Logger;
import lib.core.util.StringUtils;
import lib.core.utils.bitmap.BitmapUtils;
import lib.core.utils.preference.SettingHelper;
import lib.core.webview.ScrollListener;
import lib.core.webview.WebViewApi;
import lib.core.webview.WebViewHolder;
import lib.core.webview.WebviewBuilder;
import lib.core.webview.system.SysChromeClient;
import lib.core.webview.system.SysFileChooserCallback;
import lib.core.webview.system.SysInterceptCallback;
import lib.core.webview.system.SysViewClient;
import lib.core.webview.x5.X5ChromeClient;
import lib.core.webview.x5.X5FileChooserCallback;
import lib.core.webview.x5.X5InterceptCallback;
import lib.core.webview.x5.X5ViewClient;
import lib.data.binding.BindingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import androidx.annotation.Nullable;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.JsFullCommentActivity;
import net.duohuo.magapp.rnw.activity.advertisement.RewardVideoActivity;
import net.duohuo.magapp.rnw.base.databinding.BaseBindingActivity;
import net.duohuo.magapp.rnw.base.retrofit.HostManager;
import net.duohuo.magapp.rnw.entity.webview.WebviewTitleEntity;
import net.duohuo.magapp.rnw.js.AndroidJsUtil;
import net.duohuo.magapp.rnw.js.WebAppInterface;
import net.duohuo.magapp.rnw.js.system.SystemCookieUtil;
import net.duohuo.magapp.rnw.wedgit.dialog.PhotoDialog;

import app.module.core.base.api.WalletApi;
import app.module.core.base.event.CaptureEvent;
import app.module.core.base.event.LoginEvent;
import app.feature.common.core.event.ReloadEvent;
import app.module.core.base.event.WebviewLoginEvent;
import app.module.core.base.event.reply.ReplyEvent;
import app.module.core.base.event.reward.RewardStepEvent;
import app.module.core.base.event.reward.RewardVideoResultEvent;
import app.module.core.base.event.upload.UploadForumFailedEvent;
import app.module.core.base.event.upload.UploadPaiFailedEvent;
import app.module.core.base.event.upload.UploadPaiSuccessEvent;
import app.module.core.base.event.upload.UploadPublishForumSuccessEvent;
import app.module.core.base.intercept.WebResourceInterceptor;
import app.module.core.base.permission.PermissionHelper;
import app.module.core.base.permission.PrivacyHelper;
import app.module.core.base.permission.SysGeoCallback;
import app.module.core.base.permission.SysPermissionRequest;
import app.module.core.base.permission.X5GeoCallback;
import app.module.core.base.permission.X5PermissionRequest;
import app.module.core.base.photo.event.SaveImageEvent;
import app.module.main.core.util.FileOpenUtils;
import app.module.core.base.util.SignHelper;
import app.module.core.base.util.ThirdPartyLogin;
import app.module.core.base.util.UserAgentHelper;
import app.module.core.base.widget.popup.LongPressHelper;

import network.ResponseCall;

/**
 * The fields below are shared by lifecycle methods, bus handlers and webview callbacks; the
 * request interceptors hand their cookie work to runOnUiThread. The public LiveData fields hold
 * toolbar visibility and title, and updateTitlePadding reads them to pad the title.
 */
public class SystemWebviewActivity extends BaseBindingActivity<ActivitySystemWebViewBinding, SystemWebViewViewModel> {

    // 成员变量

    @BindView(R.id.ll_main)
    public LinearLayout ll_main;
    /**
     * Address being shown. initData sets it from the intent, the URL-loading handlers replace it
     * on navigation, and handlePageFinished and the login events copy the webview's current URL
     * into it; doLoadUrl, loadWithReferer, the cookie syncs, saveScrollPosition and webTag all
     * read it.
     */
    private String url = null;
    @BindView(R.id.titletv_miniProgram)
    public TextView title_miniProgram;
    @BindView(R.id.backiv_miniProgram)
    public ImageView backIv_miniProgram;
    @BindView(R.id.ll_share_left)
    public RelativeLayout backRl_miniProgram;
    @BindView(R.id.deleteiv_miniProgram)
    public ImageView deleteIv_miniProgram;
    @BindView(R.id.refleshiv_miniProgram)
    public ImageView refleshIv_miniProgram;
    @BindView(R.id.shareiv_miniProgram)
    public ImageView shareIv_miniProgram;
    @BindView(R.id.closeiv_miniProgram)
    public ImageView closeIv_miniProgram;
    @BindView(R.id.titletv_classify)
    public TextView title_classify;
    @BindView(R.id.backiv_classify)
    public ImageView backIv_classify;
    @BindView(R.id.rl_finish)
    public RelativeLayout backRl_classify;
    @BindView(R.id.deleteiv_classify)
    public ImageView deleteIv_classify;
    @BindView(R.id.refleshiv_classify)
    public ImageView refleshIv_classify;
    @BindView(R.id.shareiv_classify)
    public ImageView shareIv_classify;
    @BindView(R.id.closeiv_classify)
    public ImageView closeIv_classify;
    @BindView(R.id.bottom_replay_component)
    public DelegateBottomReplayComponent bottom_replay_component;
    public FrameLayout webLayout;
    /**
     * From the type_find_password extra; initView hides the share button when it is true.
     */
    private boolean isFindPassword = false;
    /**
     * Toolbar title. It is set from the title extra, by updateTitle from page titles, and by
     * QfH5_SetTitleEvent and handlePageFinished from JS titles; prepareShareData also falls back
     * to it for the share title and description.
     */
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    /**
     * Button visibility flags for refresh, clear-wallet (clean), share and close. initView gives
     * them starting values, events change them, and updateTitlePadding turns the combination into
     * title padding, reading an unset value as hidden wherever it null-checks.
     */
    public MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> cleanLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> shareLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> closeLiveData = new MutableLiveData<>();
    /**
     * When true, back with no history and close both call finishAndGoToMain instead of finish.
     * Deep links set it only when this activity is the task root; other launches take the
     * isGoToMain extra.
     */
    private boolean goToMain = false;
    /**
     * Set on every back press or toolbar back; handlePageFinished clears it once the webview
     * reports a URL.
     */
    private boolean backPressed = false;
    @BindView(R.id.progressbar)
    public ProgressBar progressbar;
    private boolean isLoading = true;
    private boolean firstLoad = true;
    /**
     * Created on first use by showLoadingDialog and reused afterwards; dismissLoading does nothing
     * while it is still null.
     */
    private ProgressDialog loadingDialog;
    private boolean fromMianzeNotice = false;
    private String newFunctionName;
    private boolean showClearWalletNotice = false;
    /**
     * Holds the comeType extra with "" appended, so it is never null and the equals calls on it
     * cannot throw. "wxPay" changes loading, menu and lifecycle behavior, and "scan" loads url as
     * HTML markup.
     */
    private String comeType = "";
    /**
     * Set by onPause on wxPay pages. The next onResume sees it, clears it and finishes, so the
     * page closes on the first return after leaving it.
     */
    private boolean resumedFromPay = false;
    /**
     * Pending order recorded when a RewardStepEvent with sign type 3, event type 1 and step type 3
     * arrives. PayResultEvent compares its order id with this value to choose the full reply, then
     * resets orderId, payDesc and payCash.
     */
    private int orderId;
    private String payDesc;
    private float payCash;
    /**
     * Read from the fourm_author_id and is_anonymous extras, 0 when absent; showReplyDialog passes
     * authorId to the reply view as text.
     */
    private int authorId, isAnonymous;
    /**
     * Layout mode parsed from the model string extra. applyTitleStyle compares it with
     * MODEL_PRIMARY (1) and MODEL_MINI (2); every other value, including the fallback 0, takes the
     * plain top bar.
     */
    public int model;
    private String wapTag = "";
    /**
     * File chooser dialog, created on the first chooser request by initFileChooseDialog and kept
     * for later requests.
     */
    private PhotoDialog photoDialog;
    /**
     * 0 for type "primary", 1 for "mini" and 2 for any other type or no type; initData copies it
     * to the view model.
     */
    private int webviewType = 2;
    /**
     * From the isHome extra; when true initData hides both the back area and the left share area.
     */
    private boolean isHome = false;

    @BindView(R.id.toolbar_miniProgram)
    public Toolbar toolbarMiniProgram;
    @BindView(R.id.layout_topbar)
    public LinearLayout ll_topbar;
    @BindView(R.id.ll_share_and_close)
    public LinearLayout ll_share_and_close;
    @BindView(R.id.rel_root)
    public RelativeLayout rel_root;
    @BindView(R.id.frame_full_video)
    public FrameLayout frame_full_video;
    @BindView(R.id.rel_novideo)
    public RelativeLayout rel_novideo;
    @BindView(R.id.view_line)
    public View view_line;

    /**
     * Shows the image actions on long press; it is built in initData before any webview exists.
     */
    private LongPressHelper longPressHelper;
    /**
     * Holds the one webview. getWebviewStrategy creates it on first use and again whenever it is
     * null, so onDestroy clears it only after its last use of getIWebview; any later call would
     * build a new webview.
     */
    private WebViewHolder webViewHolder;

    /**
     * Per-URL title cache. Each entry pairs an exact URL with its page title and the title the
     * page set through JS; findTitleIndex scans it in order, and nothing in this class removes
     * entries, so it grows by one for each distinct URL given a JS title.
     */
    private List<WebviewTitleEntity> titleEntities = new ArrayList<>();
    /**
     * Identity matched against event tags: the current time in milliseconds followed by url, built
     * in initWebview and passed to the webview builder. It is null before then, so handlers that
     * call webTag.equals need initWebview to have run.
     */
    private String webTag;

    private String jsTitle; // 当前js设置的title

    /**
     * From the fid and tid extras, 0 when absent; showReplyDialog sends both to the anonymous
     * check and fid to the reply view.
     */
    private int fid, tid;

    /**
     * The only message code the handler acts on.
     */
    private static final int MSG_LOCATION = 3;
    /**
     * Values compared with model by applyTitleStyle and moveTopBarIntoRoot.
     */
    private static final int MODEL_PRIMARY = 1;
    private static final int MODEL_MINI = 2;
    private static final int MODEL_OTHER = 3;

    /**
     * Bound to the main looper, so delayed posts such as the 200 ms payment callback run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The string in obj is only logged; the load itself goes through loadWithReferer with
            // the current url field.
            if (msg.what == MSG_LOCATION) {
                String locationUrl = (String) msg.obj;
                Logger.e("location_handler", "locationUrl; " + locationUrl);
                loadWithReferer();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Built once by initShareDialog in initView with the refresh and open-outside options; share
     * events later change its flags and custom entries.
     */
    private ShareDialog shareDialog;
    /**
     * Screenshot of rel_root taken lazily by prepareShareData or the share event. resetPageState
     * drops it, so each newly loaded page is captured again on its next share.
     */
    private Bitmap shareBitmap;
    /**
     * Share word and its JS callback name, set by QfH5_SetShareWordEvent; the word travels with
     * every share entity built afterwards.
     */
    private String shareWord;
    private String shareWordCallback;
    private ReplyConfig replyConfig;
    private JsReplyView jsReplyView;
    private WxParams wxParams;
    /**
     * JS function names kept for results whose events carry no tag: inspireCallbackName from
     * InspireVideoEvent, paiCallbackName from PostSideEvent and forumCallbackName from
     * PostThreadEvent. None of them is cleared, so later results still reach the last name
     * registered.
     */
    private String inspireCallbackName;
    private String paiCallbackName;
    private String forumCallbackName;
    /**
     * Scene code passed to the share dialog, the share entity and the long-press helper.
     */
    private int shareScene = 3;
    /**
     * Set by PreloadInspireEvent and sent to RewardVideoActivity as has_preload; cleared when a
     * RewardVideoResultEvent with this page's tag arrives.
     */
    private boolean hasPreload = false;
    /**
     * When non-null, onBackPressed calls onCustomViewHidden on it and FullVideoSizeEvent may
     * rotate to landscape.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * View added to the window by showFullScreenVideo; exitFullScreen removes it, so the two calls
     * must pair.
     */
    private View fullScreenView;
    /**
     * The webview's default user agent, read in initWebview before the builder replaces it;
     * UserAgentHelper.buildUserAgent extends it per URL when the builder runs and again on each
     * navigation request.
     */
    private String userAgent;
    /**
     * Set in initWebview; full-screen video views are added and removed through it.
     */
    private WindowManager windowManager;
    /**
     * Last hijack prompt; showHijackDialog dismisses it before showing another, so at most one
     * stays open.
     */
    private AlertDialog hijackDialog;

    /**
     * Starts the page with only a url extra, so initData uses defaults for every other option.
     * FLAG_ACTIVITY_NEW_TASK lets a caller pass a context that is not an activity.
     */
    public static void jump(Context context, String url) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds launch options that initData reads. fromCircle is stored under the fid key, and
     * isGoToMain takes effect because this explicit intent has no VIEW action.
     */
    public static void jump(Context context, String url, String comeType, boolean isGoToMain, boolean isFindPassword, boolean fromMianzeNotice, int fromCircle, boolean showClearWalletNotice, String newFunctionName) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("comeType", comeType);
        intent.putExtra("isGoToMain", isGoToMain);
        intent.putExtra("type_find_password", isFindPassword);
        intent.putExtra("webview_from_mianze_notice", fromMianzeNotice);
        intent.putExtra("newWebviewFunctionName", newFunctionName);
        intent.putExtra("show_clear_wallet_notice", showClearWalletNotice);
        intent.putExtra("fid", fromCircle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_webview;
    }

    @Override
    public int initVariableId() {
        return 6;
    }

    @Override
    public boolean closeSlideBack() {
        return false;
    }

    /**
     * On wxPay pages every stop posts the string "finish" on the app bus. Every stop also calls
     * SystemCookieUtil.syncCookie.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (comeType.equals("wxPay")) {
            MyApplication.getBus().post("finish");
        }
        SystemCookieUtil.syncCookie();
    }

    /**
     * 清除和载入
     */
    public void clickClean() {
        // Asks for confirmation first. Confirming shows the loading dialog and calls
        // clearWalletNotice; ret 0 reloads through doLoadUrl, which also resets the share state,
        // and onAfter hides the loading dialog. Cancel only closes the dialog.
        Custom2btnDialog dialog = new Custom2btnDialog(mContext);
        dialog.showInfo("确认清空钱包通知吗?", "清空", "取消");
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("清除中...");
                HttpClient.getInstance().create(WalletApi.class).clearWalletNotice().enqueue(new HttpCallback<BaseEntity<Void>>() {

                    @Override
                    public void onSuc(BaseEntity<Void> entity) {
                        // Other ret values and failures leave the page as it is.
                        if (entity.getRet() == 0) {
                            doLoadUrl();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> entity, int innerCode) {

                    }

                    @Override
                    public void onFail(ResponseCall<BaseEntity<Void>> call, Throwable t, int innerCode) {

                    }

                    @Override
                    public void onAfter() {
                        dismissLoading();
                    }
                });
                // The confirmation closes as soon as the request is queued, not when the reply
                // comes back.
                dialog.dismiss();
            }
        });
    }

    /**
     * Window features such as FEATURE_NO_TITLE must be requested before content is set.
     * ADJUST_RESIZE shrinks the page above the soft keyboard, and STATE_HIDDEN keeps the keyboard
     * closed on entry. Any failure here is only printed.
     */
    @Override
    public void setAppTheme() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toolbar back. With webview history it steps back, marks the close button visible, recomputes
     * the title padding and posts CloseRedPacketEvent; with none it leaves through
     * finishAndGoToMain or finish according to goToMain. Unlike onBackPressed it does not first
     * leave full-screen video and has no catch.
     */
    public void clickBack() {
        backPressed = true;
        // webLayout is set only by initView, so when the url was empty back leaves at once instead
        // of creating a webview through getIWebview.
        if ((webLayout != null) && (getIWebview().canGoBack())) {
            getIWebview().goBack();
            closeLiveData.setValue(true);
            updateTitlePadding();
            MyApplication.getBus().post(new CloseRedPacketEvent());
        } else if (goToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    /**
     * Skips the history and leaves directly, honoring goToMain in the same way as back.
     */
    public void clickClose() {
        if (goToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    private long lastRefreshTime;

    /**
     * Ignores taps within one second of the last accepted one. Taps at 0 ms and 600 ms reload
     * once, and a third tap at 1200 ms reloads again because 1200 - 0 > 1000. Accepted taps reload
     * the current page through reloadPage.
     */
    public void clickRefresh() {
        if ((System.currentTimeMillis() - lastRefreshTime) > 1000) {
            lastRefreshTime = System.currentTimeMillis();
            reloadPage();
        }
    }

    /**
     * Share data for the current page. QfH5_SetShareInfoEvent fills it, prepareShareData supplies
     * fallbacks for blanks, and resetPageState clears it on each new load.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    private int shareType;
    /**
     * False from loadPageWithSettings until handlePageFinished. clickShare refuses to share
     * meanwhile, and the login events pass it on to loadPageWithSettings.
     */
    private boolean pageLoaded = false;

    // 分享到其他应用
    private String shareLink;

    // js分享用参数
    private boolean shareFromNewJs = false;
    /**
     * JS callback used by the share success and failure events, and only while shareFromNewJs is
     * true; both are set by QfH5_SetShareInfoEvent.
     */
    private String shareFunctionName;

    /**
     * Refuses with a toast until the page has finished loading. It then fills blanks through
     * prepareShareData and shows the dialog with the current URL, the share word and the captured
     * screenshot; the dialog's refresh action reloads the page.
     */
    public void clickShare() {
        if (!pageLoaded) {
            Toast.makeText(mContext, "数据还没加载完成，请稍后重试~", Toast.LENGTH_SHORT).show();
            return;
        }

        prepareShareData();

        // shareDialog comes from initView, so it is null only when the url was empty.
        if (shareDialog != null) {
            ShareEntity shareEntity = new ShareEntity("0", shareTitle, shareUrl, shareDesc, shareImage,
                    shareScene, shareType, shareLink, "" + getIWebview().getUrl2(), wxParams, shareWord);
            shareDialog.showDialog(shareEntity, shareBitmap);
            shareDialog.setOnRefreshListener(new ShareDialogListener() {
                @Override
                public void onRefresh() {
                    //刷新页面以获取最新数据
                    reloadPage();
                }
            });
        }
    }

    /**
     * Every webview access goes through here; the first call creates the webview.
     */
    public WebViewApi getIWebview() {
        return getWebviewStrategy().getWebview();
    }

    /**
     * The current page address, which changes as the user navigates rather than staying the launch
     * url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Reads the intent, stops early for empty URLs or app scheme links, then reads the remaining
     * options and starts the view and webview setup. ButterKnife binding comes first because
     * initView, applyTitleStyle and updateTitlePadding all touch the bound views.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The binding config is bound to this activity before the layout binding receives it.
        BindingConfig bindingConfig = new BindingConfig();
        bindingConfig.bind(SystemWebviewActivity.this);
        binding.setConfig(bindingConfig);
        ButterKnife.bind(this);
        //根据只想的uri跳转的activity；
        String action = getIntent().getAction();
        longPressHelper = new LongPressHelper(mContext);

        // VIEW intents come from links. Only addresses in the app's webview scheme yield a url;
        // anything else is dropped.
        if (Intent.ACTION_VIEW.equals(action)) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    if (uri.toString().contains(getResources().getString(R.string.app_name_pinyin) + "://webview/?url=")) {
                        url = uri.toString().replace(getResources().getString(R.string.app_name_pinyin) + "://webview/?url=", "") + "";
                    } else if (uri.toString().contains(getResources().getString(R.string.app_name_pinyin) + "://webview?url=")) {
                        url = uri.toString().replace(getResources().getString(R.string.app_name_pinyin) + "://webview?url=", "") + "";
                    } else {
                        url = null;
                    }
                    if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                        // another app's link opens web addresses only, not markup or files, with the page's bridges
                        url = null;
                    }
                    if (isTaskRoot()) {
                        //只有在程序没有启动的情况下，点击其他app中的网址才将其视为单独的webview，点击返回将返回首页
                        goToMain = true;
                    } else {
                        //如果程序已经启动，点击其他app中的网址将加入任务栈中，点击返回将返回原页面
                        goToMain = false;
                    }

                } else {
                    // A VIEW intent without data falls back to the url extra. Appending "" turns a
                    // missing extra into the text "null", which is not empty and goes on to load.
                    url = getIntent().getStringExtra("url") + "";

                    if (getIntent().hasExtra("title")) {
                        titleLiveData.setValue(getIntent().getStringExtra("title") + "");
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing leaves url empty, and the empty view is shown later.
                url = "";
                e.printStackTrace();
            }
        } else {
            //如果其他程序跳转过来
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            // The same "" append applies, so a missing url extra also becomes "null".
            url = getIntent().getStringExtra("url") + "";

            if (getIntent().hasExtra("title")) {
                titleLiveData.setValue(getIntent().getStringExtra("title") + "");
            }
        }

        //判断是否为客户端scheme协议或其他应用的scheme
        if (!StringUtils.isEmpty(url) && (url.startsWith(getString(R.string.app_name_pinyin))
                || url.contains("openapp.jdmobile://")
                || url.contains("imeituan://")
                || url.contains("pinduoduo://")
                || url.contains("tbopen://")
                || url.contains("taobaolite://"))) {
            // URLs in the app's own scheme, or containing one of a fixed set of other apps'
            // schemes, go to FileOpenUtils.openScheme instead of the webview. A result of 0 closes
            // this activity; either way initData returns here, so no webview, share dialog or bus
            // registration is made.
            int result = FileOpenUtils.openScheme(mContext, url, false);
            if (result == 0) {
                this.finish();
            }
            return;
        }

        // These options are read only for URLs that will load in the webview.
        isFindPassword = getIntent().getBooleanExtra("type_find_password", false);
        fromMianzeNotice = getIntent().getBooleanExtra("webview_from_mianze_notice", false);
        newFunctionName = getIntent().getStringExtra("newFunctionName");
        showClearWalletNotice = getIntent().getBooleanExtra("show_clear_wallet_notice", false);
        comeType = getIntent().getStringExtra("comeType") + "";
        fid = getIntent().getIntExtra("fid", 0);
        tid = getIntent().getIntExtra("tid", 0);
        authorId = getIntent().getIntExtra("fourm_author_id", 0);
        isAnonymous = getIntent().getIntExtra("is_anonymous", 0);
        wapTag = getIntent().getStringExtra("wap_tag");
        isHome = getIntent().getBooleanExtra("isHome", false);

        // For example, type "mini" gives webviewType 1, while an empty type keeps the default 2.
        if (getIntent().hasExtra("type")) {
            String tempType = getIntent().getStringExtra("type");

            if (!StringUtils.isEmpty(tempType)) {
                Logger.debug("webview", "tempType-->" + tempType);

                if ("primary".equals(tempType)) {
                    webviewType = 0;
                } else if ("mini".equals(tempType)) {
                    webviewType = 1;
                } else {
                    webviewType = 2;
                }
            }
        }

        viewModel.webviewType = webviewType;

        Logger.print("webview load url-->" + url);

        // "2" gives MODEL_MINI. A missing or empty extra gives 0, and text such as "abc" throws
        // inside parseInt and also ends as 0.
        try {
            model = Integer.parseInt(StringUtils.isEmpty(getIntent().getStringExtra("model"))
                    ? "0" : getIntent().getStringExtra("model"));
        } catch (Exception e) {
            e.printStackTrace();
            model = 0;
        }

        // initView runs first so that webLayout, the bus registration and the share dialog exist.
        // initWebview waits for the base settings request and runs from its callback whatever
        // isSuccess is.
        if (!StringUtils.isEmpty(url)) {
            initView();

            LoginManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    initWebview();
                }
            });
        } else {
            // With no URL to load, only the empty state is shown.
            mLoadingView.showEmpty(false, "");
        }

        // The menu is shown for every comeType except "wxPay".
        boolean isHomeView = !comeType.equals("wxPay");
        viewModel.setShowMenu(isHomeView);

        // A home page hides both back areas.
        if (isHome) {
            binding.rlFinish.setVisibility(View.GONE);
            binding.llShareLeft.setVisibility(View.GONE);
        }

        // This is the only call with true, so moveTopBarIntoRoot runs once per activity; the
        // scroll listener later calls with false.
        applyTitleStyle(true);

        // The padding depends on the flags that initView sets, so it runs only when initView did.
        if (!StringUtils.isEmpty(url)) {
            updateTitlePadding();
        }
    }

    /**
     * Called lazily from the file chooser handlers.
     */
    public void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }


    /**
     * Result of the location picker under request code 621. Without data, or without a JS callback
     * name, nothing is sent to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 621 && data != null) {
            String address = data.getExtras().getString("poi_name");
            String lat = data.getExtras().getString("latitude", "");
            String lng = data.getExtras().getString("lontitude", "");
            String jsCallbackName = data.getExtras().getString("jsCallbackName", "");

            if (!TextUtils.isEmpty(jsCallbackName)) {
                // A poi_name equal to the picker's default label means nothing was chosen, and the
                // page gets status 2 with an error. Otherwise status 1 carries address, latitude
                // and lontitude, the last key spelled as it is read from the result.
                if (address.equals("显示位置")) {
                    JSONObject json = new JSONObject();
                    json.put("error", "未选择位置");
                    JsInjector.callback(getIWebview(), 2, json.toString(), jsCallbackName);
                } else {
                    JSONObject json = new JSONObject();
                    json.put("address", address);
                    json.put("latitude", lat);
                    json.put("lontitude", lng);
                    JsInjector.callback(getIWebview(), 1, json.toString(), jsCallbackName);
                }
            }
        }
    }

    /**
     * Back first closes full-screen video, then steps back in webview history, and only then
     * leaves. Any exception on that path ends in finish, so an error never keeps the user on the
     * page.
     */
    @Override
    public void onBackPressed() {
        // The video frame is visible only while custom video content is shown. Closing it restores
        // ll_main and consumes this back press.
        if (frame_full_video != null && frame_full_video.getVisibility() == View.VISIBLE) {
            if (null != customViewCallback) {
                customViewCallback.onCustomViewHidden();
            }
            ll_main.setVisibility(View.VISIBLE);
            frame_full_video.removeAllViews();
            frame_full_video.setVisibility(View.GONE);
            return;
        }

        backPressed = true;
        try {
            if ((webLayout != null) && (getIWebview().canGoBack())) {
                getIWebview().goBack();
                closeLiveData.setValue(true);
                updateTitlePadding();
                //退出红包界面
                MyApplication.getBus().post(new CloseRedPacketEvent());
            } else if (goToMain) {
                finishAndGoToMain();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Landscape swaps FORCE_NOT_FULLSCREEN for FULLSCREEN, hiding the status bar; portrait
     * restores it. Other orientations leave the flags alone.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

        switch(orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    /**
     * Detaches all window content, unregisters from the bus, saves the scroll position, then
     * destroys the webview and removes its container. An exception is printed and stops the
     * remaining steps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ViewGroup windowDecorView = ((ViewGroup) getWindow().getDecorView());
            windowDecorView.removeAllViews();

            MyApplication.getBus().unregister(this);

            // Reads the scroll offset from the webview, so it must stay before destroy and before
            // webViewHolder is cleared; after that getIWebview would build a new webview.
            saveScrollPosition();

            // webLayout is set only by initView, so pages that never loaded skip the webview
            // teardown.
            if (rel_root != null && webLayout != null) {
                getIWebview().destroy();
                webViewHolder = null;
                webLayout.setVisibility(View.GONE);
                webLayout.removeAllViews();
                rel_root.removeView(webLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads through loadPage when the tag matches. CustomForumReplyEvent posts this event with
     * the wap_tag extra, which reaches the page whose webTag equals it.
     */
    public void onEvent(final QfH5_RefreshEvent event) {
        Logger.e("onEvent", "收到QfH5_RefreshEvent");
        if (!webTag.equals(event.getTag())) {
            return;
        }
        loadPage();
    }

    /**
     * Arms the wxPay close described at resumedFromPay.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (comeType.equals("wxPay")) {
            resumedFromPay = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The first onResume after creation keeps the page because resumedFromPay is still false; a
     * resume after any pause finishes it.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (comeType.equals("wxPay") && resumedFromPay) {
            resumedFromPay = false;
            this.finish();
        }
    }

    /**
     * There is no tag check, so every page receiving this event reloads.
     */
    public void onEvent(ReloadEvent event) {
        loadPage();
    }

    /**
     * show equal to 1 hides the refresh button and any other value shows it; the title padding is
     * then recomputed to match.
     */
    public void onEvent(QfH5_ShowEvent event) {
        if (!webTag.equals(event.getTag())) {
            return;
        }
        if (event.getShow() == 1) {
            refreshLiveData.setValue(false);
        } else {
            refreshLiveData.setValue(true);
        }

        updateTitlePadding();
    }

    /**
     * Payment result. If the order id matches the pending order from RewardStepEvent, the page
     * gets the full record or the error and the pending order is cleared; otherwise the page gets
     * only the order id on success, or the error.
     */
    public void onEvent(final PayResultEvent event) {
        if (!webTag.equals(event.getTag())) {
            return;
        }
        if (orderId == event.getOrderId()) {
            // Result code 9000 is treated as success and answered with status 1; every other code
            // is passed through as the callback status together with the result text.
            if (event.getResultCode() == 9000) {
                JSONObject json = new JSONObject();
                json.put("order_id", event.getOrderId());
                json.put("cash", payCash);
                json.put("gold", 0);
                json.put("desc", payDesc);
                JsInjector.callback(getIWebview(), 1, json.toString(), event.getFunctionName());
            } else {
                JSONObject json = new JSONObject();
                json.put("error", event.getResultText());
                JsInjector.callback(getIWebview(), event.getResultCode(), json.toString(), event.getFunctionName());
            }
            orderId = 0;
            payDesc = "";
            payCash = 0;
        } else {
            if (event.getResultCode() == 9000) {

                // The success reply for an order not recorded here is delayed 200 ms on the main
                // handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = new JSONObject();
                        json.put("order_id", event.getOrderId());
                        JsInjector.callback(getIWebview(), 1, json.toString(), event.getFunctionName());
                    }
                }, 200);

            } else {
                JSONObject json = new JSONObject();
                json.put("error", event.getResultText());
                JsInjector.callback(getIWebview(), event.getResultCode(), json.toString(), event.getFunctionName());
            }
        }
    }

    /**
     * Address selection was cancelled: status 0 with id 0.
     */
    public void onEvent(final AddressCancelEvent event) {
        if (!webTag.equals(event.getTag())) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("id", 0);
        JsInjector.callback(getIWebview(), 0, json.toString(), event.getFunctionName());
    }

    /**
     * Scan result. Content equal to the fixed cancel marker is reported as a cancelled scan with
     * status 2; any other content goes to the page with status 1.
     */
    public void onEvent(final CaptureEvent event) {
        Logger.e("onCaptureEvent", "收到了onCaptureEvent" + event.getContent());
        if (!webTag.equals(event.getTag())) {
            return;
        }
        if (!event.getContent().equals("quadalio##1024")) {
            JSONObject json = new JSONObject();
            json.put("content", event.getContent());
            JsInjector.callback(getIWebview(), 1, json.toString(), event.getCallbackName());
        } else {
            JSONObject json = new JSONObject();
            json.put("error", "取消了扫一扫");
            JsInjector.callback(getIWebview(), 2, json.toString(), event.getCallbackName());
        }
    }

    /**
     * Phone binding result. Success sends the user's id, name, avatar, device id and phone with
     * status 1 and reloads the page now shown; failure sends status 0 with an error.
     */
    public void onEvent(final QfH5_JumpBindMobileEvent event) {
        if (!webTag.equals(event.getTag())) {
            return;
        }
        JSONObject json = new JSONObject();

        if (event.isBindSuccess()) {//绑定成功
            Logger.e("QfH5_JumpBindMobileEvent", "bind success");

            String uid = UserDataManager.getInstance().getUid() + "";
            String etUserName = UserDataManager.getInstance().getUserName() + "";
            String face = UserDataManager.getInstance().getFaceUrl() + "";

            String deviceid = FileOpenUtils.getDeviceId() + "";
            String phone = UserDataManager.getInstance().getPhone() + "";

            json.put("uid", uid);
            json.put("etUserName", etUserName);
            json.put("face", face);
            json.put("deviceid", deviceid);
            json.put("phone", phone);
            JsInjector.callback(getIWebview(), 1, json.toString(), event.getFunctionName());

            // Reloading the current webview URL rather than the launch url keeps the user on the
            // page where binding started.
            if (!StringUtils.isEmpty(getIWebview().getUrl2())) {
                url = getIWebview().getUrl2();
            }
            loadPage();

        } else {//失败
            json.put("error", "绑定手机失败");
            JsInjector.callback(getIWebview(), 0, json.toString(), event.getFunctionName());
            Logger.e("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }

    /**
     * There is no tag check. It answers only when a forum callback was registered, but it uses the
     * function name carried by the event, not forumCallbackName.
     */
    public void onEvent(final QfH5_JumpPostThread_CancelEvent event) {
        try {
            if (TextUtils.isEmpty(forumCallbackName)) {
                return;
            }
            JSONObject resultJson = new JSONObject();
            resultJson.put("error", "取消发布帖子");
            JsInjector.callback(getIWebview(), 0, resultJson.toString(), event.getFunctionName());
            Logger.e("QfH5_JumpPostThread_CancelEvent", "取消发布帖子");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reward step, handled for sign type 3 only. Event type 1 with step 4 sends the amount, and
     * step 3 records the order for PayResultEvent without replying; event type 2 sends the error
     * with status 2. All other combinations are ignored.
     */
    public void onEvent(final RewardStepEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }

        if (event.getSignType() == 3) {
            if (event.getEventType() == 1) {
                if (event.getStepType() == 4) {
                    JSONObject json = new JSONObject();
                    json.put("rewardstep", event.getAmount());

                    JsInjector.callback(getIWebview(), 1, json.toString(), event.getCallbackName());
                } else if (event.getStepType() == 3) {
                    //创建订单，记录创建订单id
                    orderId = event.getOrderId();
                    payCash = event.getAmount();
                    payDesc = event.getDesc();
                }
            } else if (event.getEventType() == 2) {
                JSONObject json = new JSONObject();
                json.put("error", "" + event.getError());
                JsInjector.callback(getIWebview(), 2, json.toString(), event.getCallbackName());
            }
        }
    }

    /**
     * Address chosen: status 1 with the selected id.
     */
    public void onEvent(final QfH5_AddressEvent event) {
        if (!webTag.equals(event.getTag())) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("id", event.getId());
        JsInjector.callback(getIWebview(), 1, json.toString(), event.getFunctionName());
    }

    /**
     * There is no tag check; it uses the callback name stored by PostSideEvent, so only pages
     * holding that name react. It sends the new post id and the current user id.
     */
    public void onEvent(final UploadPaiSuccessEvent uploadPaiSuccessEvent) {
        if (TextUtils.isEmpty(paiCallbackName)) {
            return;
        }
        final String sid = uploadPaiSuccessEvent.getSid() + "";
        final String uid = UserDataManager.getInstance().getUid() + "";
        JSONObject resultJson = new JSONObject();
        resultJson.put("sid", sid);
        resultJson.put("uid", uid);
        JsInjector.callback(getIWebview(), 1, resultJson.toString(), paiCallbackName);
        Logger.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    /**
     * The failure text is built from the configured name for this content type.
     */
    public void onEvent(final UploadPaiFailedEvent uploadPaiFailedEvent) {
        if (TextUtils.isEmpty(paiCallbackName)) {
            return;
        }
        JSONObject resultJson = new JSONObject();
        String tip = ConfigHelper.getPaiName(mContext) + "发布失败";
        resultJson.put("error", tip + "");
        JsInjector.callback(getIWebview(), 0, resultJson.toJSONString(), paiCallbackName);
        Logger.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    /**
     * Remembers where UploadPai results should go.
     */
    public void onEvent(final PostSideEvent postSideEvent) {
        if (!webTag.equals(postSideEvent.getTag())) {
            return;
        }
        paiCallbackName = postSideEvent.getFunctionName();
    }

    /**
     * Stores share data sent by the page. Title, image, URL and description get "" appended, so
     * missing values become the text "null".
     */
    public void onEvent(final QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }

        shareTitle = event.getTitle() + "";
        shareImage = event.getImage() + "";
        shareUrl = event.getUrl() + "";
        shareDesc = event.getDescription() + "";

        shareFromNewJs = event.isFromNewJS();
        shareFunctionName = event.getFunctionName();
        // A link that is empty, or the literal text "null" or "undefined" from the page, falls
        // back to the current webview URL.
        if (!TextUtils.isEmpty(event.getShareAppLink())
                && !event.getShareAppLink().equals("null")
                && !event.getShareAppLink().equals("undefined")) {
            shareLink = event.getShareAppLink();
        } else {
            shareLink = getIWebview().getUrl2();
        }
        shareType = event.getShareType();
        wxParams = event.getWxParams();

        Logger.e("QfH5_SetShareInfoEvent",
                "shareTitle: " + shareTitle
                + "; content: " + shareDesc
                + "; shareImageUrl: " + shareImage
                + "; shareLink: " + shareUrl
                + "; fromNewJs: " + shareFromNewJs
                + "; shareFunctionName: " + shareFunctionName + "; \n"
                + "direct: " + shareLink + "; \n"
                + "shareType: " + shareType + "; \n"
                + "wxParams: " + wxParams);
    }

    /**
     * Only type 1 is handled. hideMenu 1 hides the share button, any other value shows it, and the
     * title padding follows.
     */
    public void onEvent(final QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }
        Logger.e("webview", "hideMenuEvent===>>hideMenu_value: " + event.getHideMenu());
        if (event.getType() == 1) {
            if (event.getHideMenu() == 1) {
                shareLiveData.setValue(false);
            } else {
                shareLiveData.setValue(true);
            }
            updateTitlePadding();
        }
    }

    /**
     * Title set by the page for the current URL. For a first title "A", it is shown and an entry
     * (url, "A", "A") is stored. The same "A" again clears jsTitle and shows the stored "A". A new
     * "B" sets the entry's JS title to "B" and shows it. Display order is the JS title, then the
     * page title, then the fixed default.
     */
    public void onEvent(final QfH5_SetTitleEvent event) {
        Logger.e("onReceivedTitle", "收到QfH5_SetTitleEvent==》" + event.getTitle());
        if (!event.getTag().equals(webTag)) {
            return;
        }

        try {
            int index = findTitleIndex(getIWebview().getUrl2() + "");

            if (index < 0) {//没有获取关于当前url的标题
                Logger.e("onReceivedTitle", "当前url未存储相关数据");
                try {
                    jsTitle = event.getTitle() + "";
                    titleLiveData.setValue(jsTitle + "");
                    WebviewTitleEntity webviewTitleEntity = new WebviewTitleEntity();
                    webviewTitleEntity.setJsTitle(jsTitle);
                    webviewTitleEntity.setTitle(jsTitle);
                    String url = getIWebview().getUrl2() + "";
                    webviewTitleEntity.setUrl(url);
                    titleEntities.add(webviewTitleEntity);
                    jsTitle = "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { // 存储了当前url的title
                jsTitle = event.getTitle() + "";

                WebviewTitleEntity webviewTitleEntity = titleEntities.get(index);
                Logger.e("onReceivedTitle",
                        "当前ur已经存储了相关数据==>url==>" + getIWebview().getUrl2().toString() + "  jstitle==>" +
                                webviewTitleEntity.getTitle());
                // When the title repeats, jsTitle is cleared so handlePageFinished does not apply
                // it again; a new title stays in jsTitle as well as in the entry.
                if (jsTitle.equals(webviewTitleEntity.getJsTitle() + "")) {
                    jsTitle = "";
                } else {
                    webviewTitleEntity.setJsTitle(jsTitle);
                }

                if (!StringUtils.isEmpty(webviewTitleEntity.getJsTitle())) {
                    titleLiveData.setValue(webviewTitleEntity.getJsTitle() + "");
                } else if (!StringUtils.isEmpty(webviewTitleEntity.getTitle())) {
                    titleLiveData.setValue(webviewTitleEntity.getTitle() + "");
                } else {
                    titleLiveData.setValue("详情");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares straight to one platform. Codes 1 to 5 map in order to ShareHelper's share methods,
     * and 6 sends a ShareEntity with shareLink to ShareUtil.shareToOtherApp; other codes do
     * nothing. Scene 3 is passed here directly rather than shareScene.
     */
    public void onEvent(final QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }

        //调用分享接口
        Logger.e("webviewActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());

        prepareShareData();
        ShareHelper shareHelper = new ShareHelper(mContext, "0", shareTitle + "", shareUrl + "", shareDesc + "",
                shareImage + "", 3, shareType, wxParams, shareWord);

        // prepareShareData above already captured a screenshot when none existed, so this only
        // retries when that capture returned null.
        if (shareBitmap == null) {
            shareBitmap = BitmapUtils.captureView(rel_root);
        }

        shareHelper.setBitmap(shareBitmap);

        switch (event.getPlatform()) {
            case 1:
                shareHelper.shareToWechat();
                break;
            case 2:
                shareHelper.shareToMoments();
                break;
            case 3:
                shareHelper.shareToQq();
                break;
            case 4:
                shareHelper.shareToQzone();
                break;
            case 5:
                shareHelper.shareToWeibo();
                break;
            case 6:
                ShareEntity shareEntity = new ShareEntity("0", shareTitle + "", shareUrl + "",
                        shareDesc + "", shareImage + "", 3, shareType, shareLink);
                ShareUtil.shareToOtherApp(mContext, shareEntity);
                break;
        }
    }

    /**
     * Opens the same dialog as clickShare, but without the page-loaded check.
     */
    public void onEvent(final QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }

        try {
            prepareShareData();
            if (shareDialog != null) {
                ShareEntity shareEntity = new ShareEntity("0", shareTitle, shareUrl, shareDesc, shareImage,
                        shareScene, shareType, shareLink, "" + getIWebview().getUrl2(), wxParams, shareWord);
                shareDialog.showDialog(shareEntity, shareBitmap);
                shareDialog.setOnRefreshListener(new ShareDialogListener() {
                    @Override
                    public void onRefresh() {
                        //刷新页面以获取最新数据
                        reloadPage();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hideOut 1 hides the dialog's open-outside action and any other value shows it; the event is
     * ignored while no dialog exists.
     */
    public void onEvent(final QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }

        Logger.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());
        if (event.getHideOut() == 1) {
            Logger.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            if (shareDialog != null) {
                shareDialog.setHideOutOpen(true);
            }
        } else {
            Logger.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (shareDialog != null) {
                shareDialog.setHideOutOpen(false);
            }
        }
    }

    /**
     * hide 1 hides sharing in the dialog and any other value shows it.
     */
    public void onEvent(final QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }

        Logger.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        if (event.getHide() == 1) {
            Logger.e("webviewActivity", "QfH5_SetSharableEvent===>hide");
            if (shareDialog != null) {
                shareDialog.setHideShare(true);
            }
        } else {
            Logger.e("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (shareDialog != null) {
                shareDialog.setHideShare(false);
            }
        }
    }

    /**
     * Login changed. There is no tag check, so every open page reloads the URL it shows through
     * loadPageWithSettings, whose doLoadUrl step syncs cookies first. pageLoaded is passed as
     * isSettingReceived, and pages whose webview was never attached ignore the event.
     */
    public void onEvent(final LoginEvent event) {
        Logger.e("onEvent", "收到LoginEvent");

        if (webLayout == null) {
            return;
        }

        if (!StringUtils.isEmpty(getIWebview().getUrl2())) {
            url = getIWebview().getUrl2();
        }
        loadPageWithSettings(pageLoaded);
    }

    /**
     * Same reload as LoginEvent, here for logout.
     */
    public void onEvent(final LoginOutEvent event) {
        Logger.e("onEvent", "收到LoginEvent");

        if (webLayout == null) {
            return;
        }

        if (!StringUtils.isEmpty(getIWebview().getUrl2())) {
            url = getIWebview().getUrl2();
        }
        loadPageWithSettings(pageLoaded);
    }

    /**
     * Reports failure only if the user is still logged out; success is not reported here.
     */
    public void onEvent(final WebviewLoginEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }
        Logger.e("onEvent", "收到WebviewLoginEvent==》" + event.getCallbackName());
        if ((webLayout != null) && !UserDataManager.getInstance().isLogin() && !TextUtils.isEmpty(event.getCallbackName())) {
            JSONObject json = new JSONObject();
            json.put("error", "登录失败");
            JsInjector.callback(getIWebview(), 0, json.toString(), event.getCallbackName() + "");
        }
    }

    /**
     * There is no tag check; only pages holding a share callback name answer. The reply waits 500
     * ms on webLayout and is sent only when the share info came from the new JS API.
     */
    public void onEvent(final QfH5_ShareSuccessEvent event) {
        if (StringUtils.isEmpty(shareFunctionName)) {
            return;
        }

        if (webLayout != null) {
            webLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject json = new JSONObject();
                        json.put("type", event.getPlatType());

                        // 如果是新JS回调，正常回调，否则忽略
                        if (shareFromNewJs) {
                            JsInjector.callback(getIWebview(), 1, json.toString(), shareFunctionName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    /**
     * Failure counterpart: status 0 with the reason, under the same delay and new-JS condition.
     */
    public void onEvent(final QfH5_ShareFailedEvent event) {
        if (StringUtils.isEmpty(shareFunctionName)) {
            return;
        }
        if (webLayout != null) {
            webLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject json = new JSONObject();
                    json.put("error", event.getFailedReason() + "");

                    // 如果是新JS回调，正常回调，否则忽略
                    if (shareFromNewJs) {
                        JsInjector.callback(getIWebview(), 0, json.toString(), shareFunctionName);
                    }
                }
            }, 500);
        }
    }

    /**
     * Opens another installed app by package name; errors are only printed.
     */
    public void onEvent(final Webview_StartOtherAppEvent event) {
        try {
            if (!event.getTag().equals(webTag)) {
                return;
            }
            ActivityStack.openApp(mContext, event.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Red packet result, with no tag check. The event object's fields plus open and err form a
     * one-element JSON array, and open itself is the callback status. If the object does not
     * convert to a JSON object, the cast throws and nothing is sent.
     */
    public void onEvent(final JsOpenRedPacketEvent event) {
        try {
            JSONArray result = new JSONArray();
            JSONObject json;
            if (event.object != null) {
                json = (JSONObject) JSON.toJSON(event.object);
            } else {
                json = new JSONObject();
            }
            json.put("open", event.open);
            json.put("err", event.err);
            result.add(json);
            JsInjector.callback(getIWebview(), event.open, result.toString(), event.getFunctionName());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses forumCallbackName from PostThreadEvent; failure is reported with status 2.
     */
    public void onEvent(final UploadForumFailedEvent uploadForumFailedEvent) {
        if (TextUtils.isEmpty(forumCallbackName)) {
            return;
        }
        JSONObject json = new JSONObject();

        json.put("error", "帖子发布失败");
        JsInjector.callback(getIWebview(), 2, json.toString(), forumCallbackName);
        Logger.e("UploadForumFailedlEvent", "帖子发布失败");
    }

    /**
     * Sends tid, fid, title and the current user id with status 1; the local fid shadows the
     * field.
     */
    public void onEvent(final UploadPublishForumSuccessEvent uploadForumSuccessEvent) {
        if (TextUtils.isEmpty(forumCallbackName)) {
            return;
        }
        final String sid = uploadForumSuccessEvent.getTid() + "";
        final String fid = uploadForumSuccessEvent.getFid() + "";
        final String title = uploadForumSuccessEvent.getTitle() + "";
        final String uid = UserDataManager.getInstance().getUid() + "";
        JSONObject json = new JSONObject();
        json.put("tid", sid);
        json.put("fid", fid);
        json.put("title", title);
        json.put("uid", uid);
        JsInjector.callback(getIWebview(), 1, json.toString(), forumCallbackName);
        Logger.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    /**
     * Remembers where forum upload results should go.
     */
    public void onEvent(final PostThreadEvent postThreadEvent) {
        if (!webTag.equals(postThreadEvent.getTag())) {
            return;
        }
        forumCallbackName = postThreadEvent.getFunctionName();
    }

    /**
     * Gift result. Success (1) sends the order id, gift name and count with status 1; failure
     * sends an empty object with status 0.
     */
    public void onEvent(final GiftResultEvent event) {
        if (!webTag.equals(event.getTag())) {
            return;
        }
        JSONObject resultJson = new JSONObject();

        if (event.getIsSuccess() == 1) {//赠送成功
            resultJson.put("order_id", event.getOrderId());
            resultJson.put("name", event.getDisplayEntity().getGiftName());
            resultJson.put("num", event.getDisplayEntity().getGiftCount());

            JsInjector.callback(getIWebview(), 1, resultJson.toString(), event.getJsCallbackName());

            Logger.d("赠送礼物成功");
        } else {//赠送失败
            JsInjector.callback(getIWebview(), 0, resultJson.toString(), event.getJsCallbackName());
            Logger.d("赠送礼物失败");
        }
    }

    /**
     * The page asked to close; finish is used even when goToMain is set.
     */
    public void onEvent(final QFH5CloseEvent event) {
        if (!webTag.equals(event.getTag())) {
            return;
        }
        this.finish();
    }

    /**
     * Upload result passed through with the event's own status and its JSON list of URLs.
     */
    public void onEvent(final JsUploadEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }
        Logger.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        JsInjector.callback(getIWebview(), event.getState(), event.getJsonUrls(), event.getFunctionName());
    }

    /**
     * A non-empty word is confirmed with status 1 and no payload. An empty or null word gets
     * status 2 with an error, though it is still stored and used by later shares.
     */
    public void onEvent(final QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }
        Logger.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\n" + "JsCallbackName==>" + event.getJsCallbackName());
        shareWord = event.getWord();
        shareWordCallback = event.getJsCallbackName();
        if (!TextUtils.isEmpty(shareWord)) {
            JsInjector.callback(getIWebview(), 1, "", shareWordCallback);
        } else {
            JSONObject json = new JSONObject();
            json.put("error", "口令不能为空哦");
            JsInjector.callback(getIWebview(), 2, json.toString(), shareWordCallback);
        }
    }

    /**
     * Hands the buttons and the webview to the bottom reply bar.
     */
    public void onEvent(final QFH5_Bottom_ReplyEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }
        List<EveryButtonData> buttons = event.getButtons();
        bottom_replay_component.setButtons(buttons, getIWebview());
    }

    //评论组件
    public void onEvent(final QFH5_Reply_ComponentEvent event) {
        if (!event.getTag().equals(webTag)) {
            return;
        }

        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        final ReplyConfig reply = event.getReplyConfig();
        reply.webViewTag = webTag;
        if (reply.isFull()) {
            JsFullCommentActivity.naveToActivity(this, reply, new JsFullCommentActivity.FullCommentCallback() {
                @Override
                public void onComment(JsReplyData data) {
                    JsInjector.callbackReply(getIWebview(), 1, data, reply.callBackName);
                }
            });
        } else {
            if (jsReplyView == null) {
                jsReplyView = new JsReplyView();
            }
            jsReplyView.show(getSupportFragmentManager(), reply, getIWebview());
        }
    }

    /**
     * Red packet created: the order and package ids are sent with status 1, with no tag check.
     */
    public void onEvent(final JsAddRedPacketEvent event) {
        JSONObject json = new JSONObject();
        json.put("order_id", event.getOrder_id());
        json.put("package_id", event.getPackage_id());
        JsInjector.callback(getIWebview(), 1, json.toString(), event.getFuncationName());
    }

    /**
     * Runs third-party login. Success sends unionid and openid with status 1 to the bind callback;
     * failure only shows a toast, and the page gets no answer.
     */
    public void onEvent(final Webview_ThirdWebLoginEvent event) {
        ThirdPartyLogin.login(event, new ThirdPartyLogin.Callback() {
            @Override
            public void onSuccess(String bindstatus, String unionid, String openid) {
                JSONObject json = new JSONObject();
                json.put("unionid", unionid);
                json.put("openid", openid);
                JsInjector.callback(getIWebview(), 1, json.toJSONString(), event.getBindThirdPlatformCallbackName());
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Opens the native reply view for a page request, unless face-auth limits apply. The request
     * URL, extra params, callback name and tag go in as init params, with the title "回复 " + "楼主"
     * and control type 2.
     */
    public void onEvent(final ReplyEvent replayInfoEvent) {
        if (!webTag.equals(replayInfoEvent.getTag())) {
            return;
        }

        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        Map<String, String> initParams = new HashMap<>();
        initParams.put("additionalParams", replayInfoEvent.getAdditionalParams());
        initParams.put("requestUrl", replayInfoEvent.getRequestUrl());
        initParams.put("callbackName", replayInfoEvent.getJsCallbackName());
        initParams.put("jsTag", webTag);

        showReplyDialog("", "回复 ", "楼主", "0", replayInfoEvent.getParams(),
                2, initParams);
    }

    /**
     * Custom forum reply done. The callback params get is_anonymous and go back to the page, then
     * a QfH5_RefreshEvent tagged with this page's wap_tag extra reloads any page whose webTag
     * equals that tag.
     */
    public void onEvent(final CustomForumReplyEvent replyEvent) {
        if (!webTag.equals(replyEvent.getTag())) {
            return;
        }

        JSONObject jsonObject = JSON.parseObject(replyEvent.getCallbackParams());
        jsonObject.put("is_anonymous", replyEvent.getAnonymous());
        JsInjector.callbackParams(getIWebview(), jsonObject.toString(), replyEvent.getCallbackName());

        try {
            String wapTag = getIntent().getStringExtra("wap_tag");
            final QfH5_RefreshEvent refreshEvent = new QfH5_RefreshEvent();
            refreshEvent.setTag(wapTag);
            MyApplication.getBus().post(refreshEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Custom share entries for the dialog. There is no tag check, and the dialog is also handed
     * the webview.
     */
    public void onEvent(final CusShareEvent cusShareEvent) {
        List<CusShareEntity> list = cusShareEvent.getList();
        shareDialog.setCustomShareList(list);
        shareDialog.setWebview(getIWebview());
    }

    /**
     * Rotates to landscape only when a custom view callback is held, the tag matches and the video
     * is wider than tall; a 1280 by 720 video rotates, while 720 by 1280 does not.
     */
    public void onEvent(final FullVideoSizeEvent fullVideoSizeEvent) {
        Logger.e("Debug", "收到FullVideoSizeEvent==》width==>" + fullVideoSizeEvent.getWidth() + " height==>" + fullVideoSizeEvent.getHeight());
        if (customViewCallback == null) {
            return;
        }

        if (!webTag.equals(fullVideoSizeEvent.getTag())) {
            return;
        }

        if (fullVideoSizeEvent.getWidth() > fullVideoSizeEvent.getHeight()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Preloads a reward video for this page's tag and remembers that it did.
     */
    public void onEvent(final PreloadInspireEvent preloadInspireEvent) {
        Logger.e("webview", "PreloadInspireEvent==》" + preloadInspireEvent.getType() + preloadInspireEvent.getJsCallbackName());
        if (!webTag.equals(preloadInspireEvent.getTag())) {
            return;
        }

        hasPreload = true;
        InspireVideoHelper.INSTANCE.preload(mContext, preloadInspireEvent.getType(), webTag);
    }

    /**
     * Starts RewardVideoActivity with the sign type, this page's tag and whether a preload ran;
     * the callback name is kept for the result.
     */
    public void onEvent(final InspireVideoEvent inspireVideoEvent) {
        Logger.e("webview", "收到InspireVideoEvent==》" + inspireVideoEvent.getType() + inspireVideoEvent.getJsCallbackName());
        if (!webTag.equals(inspireVideoEvent.getTag())) {
            return;
        }

        inspireCallbackName = inspireVideoEvent.getJsCallbackName();

        Intent intent = new Intent(mContext, RewardVideoActivity.class);
        intent.putExtra("sign_type", inspireVideoEvent.getType());
        intent.putExtra("wap_tag", webTag);
        intent.putExtra("has_preload", hasPreload);
        mContext.startActivity(intent);
    }

    /**
     * Delivers the result to inspireCallbackName when the tags match, and resets the preload flag.
     */
    public void onEvent(final RewardVideoResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }

        if (webTag.equals(resultEvent.getTag())) {
            hasPreload = false;
            InspireVideoHelper.INSTANCE.notifyResult(getIWebview(), resultEvent.getState(), resultEvent.getData(), inspireCallbackName);
        }
    }

    /**
     * Saves the image by URL through FileDownloader and reports the outcome by toast only.
     */
    public void onEvent(final SaveImageEvent saveImageEvent) {
        if (saveImageEvent != null && webTag.equals(saveImageEvent.getTag())) {
            FileDownloader.saveImage(saveImageEvent.getImageUrl(), new FileDownloader.DownloadCallback() {
                @Override
                public void onError(String errorMsg) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String path) {
                    Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Confirms with status 1 and no payload to the page that opened the new webview, recognised by
     * its fromTag. Appending "" turns a null name into "null", so only an empty name stops here.
     */
    public void onEvent(final QfH5_jumpNewWebviewEvent event) {
        Logger.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent " + "回调,functionName:" + event.getFunctionName() + " fromTag:" + event.getFromTag() + " mTag" + webTag);
        if (TextUtils.isEmpty(event.getFunctionName() + "")) {
            return;
        } else if (!webTag.equals(event.getFromTag())) {
            return;
        } else {
            JsInjector.callback(getIWebview(), 1, "", event.getFunctionName());
            return;
        }
    }

    /**
     * Does nothing before the dialog has been created.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Puts the video view straight into the window with application-type params above the page,
     * turns to landscape and hides the system bars. fullScreenView must be kept so exitFullScreen
     * can remove it; the layout listener only logs sizes.
     */
    private void showFullScreenVideo(View view) {
        windowManager.addView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        fullScreenView = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.e("Debug", "getWidth" + view.getWidth());
                Logger.e("Debug", "getHeight" + view.getHeight());
                Logger.e("Debug", "getMeasuredHeight" + view.getMeasuredHeight());
                Logger.e("Debug", "getMeasuredWidth" + view.getMeasuredWidth());
            }
        });
    }

    /**
     * Privacy mode uses the normal cache; otherwise every load bypasses the cache.
     */
    private int getCacheMode() {
        if (PrivacyHelper.INSTANCE.isPrivacyMode()) {
            return WebSettings.LOAD_DEFAULT;
        } else {
            return WebSettings.LOAD_NO_CACHE;
        }
    }

    /**
     * Adapter returning Unit so that a Kotlin lambda can call doLoadUrl.
     */
    private Unit loadUrlUnit() {
        doLoadUrl();
        return Unit.INSTANCE;
    }

    /**
     * Adapter returning Unit so that a Kotlin lambda can call reloadPage.
     */
    private Unit reloadUnit() {
        reloadPage();
        return Unit.INSTANCE;
    }

    /**
     * Stored scroll offset for url, or 0 when none was saved.
     */
    private int getSavedScrollY() {
        DiscoverViewStateEntity entity = ViewStateManager.find(url);
        if (entity == null) {
            return 0;
        } else {
            return entity.getScrollY();
        }
    }

    /**
     * Builds the share dialog once, with the refresh and open-outside actions.
     */
    private void initShareDialog() {
        shareDialog = new ShareDialog.Builder(mContext, shareScene).setShowRefresh(true).setShowOutOpen(true).build();
    }

    /**
     * Fills blanks so that a share always has values: the URL from the webview, the title from the
     * toolbar, the description from the title (a null title becomes "null"), an empty image, a
     * screenshot of rel_root, and the current URL as link when the link is empty or "undefined".
     * Values set by the page are kept.
     */
    private void prepareShareData() {

        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = getIWebview().getUrl2();
        }

        if (StringUtils.isEmpty(shareTitle)) {
            shareTitle = titleLiveData.getValue();
        }

        if (StringUtils.isEmpty(shareDesc)) {
            shareDesc = "" + titleLiveData.getValue();
        }

        if (StringUtils.isEmpty(shareImage)) {
            shareImage = "";
        }

        if (shareBitmap == null) {
            shareBitmap = BitmapUtils.captureView(rel_root);
        }

        if (StringUtils.isEmpty(shareLink) || (shareLink != null && shareLink.equals("undefined"))) {
            shareLink = getIWebview().getUrl2() + "";
        }
    }

    /**
     * Linear search by exact URL; the first match wins, and -1 means absent.
     */
    private int findTitleIndex(String url) {
        for (int i = 0; i < titleEntities.size(); i++) {
            String titleUrl = titleEntities.get(i).getUrl();
            if (url.equals(titleUrl)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Starts a fresh load: it clears the share state, syncs cookies for url, then loads. A url not
     * starting with http or file is taken as HTML markup, for example "<p>hi</p>", and loaded as
     * data after 300 ms; anything else goes through loadWithReferer.
     */
    private void doLoadUrl() {
        resetPageState();

        SystemCookieUtil.syncBBSCookie(mContext, url);
        Logger.e("loadUrl", "url==>" + url);

        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("file")) {
            webLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getIWebview().loadData(url, "text/html; charset=UTF-8", null);
                }
            }, 300);
        } else {
            loadWithReferer();
        }
    }

    /**
     * Picks how to load url. wxPay pages send HostManager.HOST as Referer; on Android 4.4.3 and
     * 4.4.4 a page with HOST as base URL redirects to url by script instead. scan pages load url
     * as HTML under HOST. Everything else sends the page now shown as Referer, or the text "null"
     * when the webview has no URL yet.
     */
    private void loadWithReferer() {
        if (comeType.equals("wxPay")) {
            String version = Build.VERSION.RELEASE;
            if ("4.4.3".equals(version) || "4.4.4".equals(version)) {
                getIWebview().loadDataWithBaseURL(HostManager.HOST, "<script>window.location.href=\"" + url
                        + "\";</script>", "text/html", "utf-8", null);
            } else {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", HostManager.HOST);
                getIWebview().loadUrl(url, extraHeaders);
            }
        } else if ("scan".equals(comeType)) {
            getIWebview().loadDataWithBaseURL(HostManager.HOST, url, "text/html", "utf-8", null);
        } else {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", getIWebview().getUrl2() + "");
            getIWebview().loadUrl(url + "", extraHeaders);
        }
    }

    /**
     * Dark icons for a white classify bar; with animateMargin the back icon gets a 12 dp left
     * margin. It is used once the page scrolls 200 px or more, and for the plain model.
     */
    private void applyClassifyStyle(boolean animateMargin) {
        if (animateMargin) {
            RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backIv_classify.getLayoutParams();
            backLayoutParams.leftMargin = DensityUtil.dp2px(mContext, 12.0F);
            backIv_classify.setLayoutParams(backLayoutParams);
        }
        backIv_classify.setImageResource(R.mipmap.icon_web_new_back);
        title_classify.setTextColor(getColorCompat(R.color.black));
        refleshIv_classify.setImageResource(R.mipmap.icon_web_new_refresh);
        deleteIv_classify.setImageResource(R.mipmap.icon_clear_wallet_notice);
        shareIv_classify.setImageResource(R.mipmap.icon_web_share);
        closeIv_classify.setImageResource(R.mipmap.icon_close_25);
    }

    /**
     * Mini-program counterpart of applyClassifyStyle, which also gives the share and close pair
     * its own background.
     */
    private void applyMiniStyle(boolean animateMargin) {
        if (animateMargin) {
            RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backIv_miniProgram.getLayoutParams();
            backLayoutParams.leftMargin = DensityUtil.dp2px(mContext, 12.0F);
            backIv_miniProgram.setLayoutParams(backLayoutParams);
        }
        backIv_miniProgram.setImageResource(R.mipmap.icon_web_new_back);
        title_miniProgram.setTextColor(getColorCompat(R.color.black));
        refleshIv_miniProgram.setImageResource(R.mipmap.icon_web_new_refresh);
        deleteIv_miniProgram.setImageResource(R.mipmap.icon_clear_wallet_notice);
        shareIv_miniProgram.setImageResource(R.mipmap.icon_web_more);
        closeIv_miniProgram.setImageResource(R.mipmap.icon_web_new_close);
        ll_share_and_close.setBackground(getDrawable(R.drawable.bg_web_share_and_close));
    }

    /**
     * Clears page-specific share data before a new load; shareType returns to 1 and the screenshot
     * will be taken again.
     */
    private void resetPageState() {
        shareTitle = "";
        shareDesc = "";
        shareUrl = "";
        shareImage = "";
        shareBitmap = null;
        shareLink = "";
        shareType = 1;
        wxParams = null;
    }

    /**
     * Reloads the page as shown after syncing cookies for url. Unlike loadPage it skips the
     * base-setting and privacy checks and keeps the share state.
     */
    private void reloadPage() {
        SystemCookieUtil.syncBBSCookie(mContext, url);
        getIWebview().reload();
    }

    /**
     * Full load path used by initWebview, the events and navigation.
     */
    private void loadPage() {
        loadPageWithSettings(false);
    }

    /**
     * Marks the page unloaded, then loads through PrivacyHelper.checkAndLoad, which is given
     * doLoadUrl and reloadPage as its two choices. When the site domain, API domain or
     * allowed-domain list is empty, the base settings are fetched first; failure shows the error
     * view, whose tap retries loadPage.
     */
    private void loadPageWithSettings(boolean isSettingReceived) {
        pageLoaded = false;
        if (TextUtils.isEmpty(LoginManager.getInstance().getSiteDomain().trim())
                || TextUtils.isEmpty(LoginManager.getInstance().getApiDomain().trim())
                || SystemCookieUtil.getAllowdomainsIsEmpty()) {//当有一项数据为null或者空时，网络请求加载
            LoginManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    if (isSuccess) {
                        try {
                            // isSettingReceived comes from the caller: false from loadPage, and
                            // pageLoaded from the login events.
                            PrivacyHelper.INSTANCE.checkAndLoad(isSettingReceived, url, () -> {
                                doLoadUrl();
                                return Unit.INSTANCE;
                            }, () -> {
                                reloadPage();
                                return Unit.INSTANCE;
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                        mLoadingView.showFailed(9999);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPage();
                            }
                        });
                    }
                }
            });
        } else {//不为空，直接加载
            // With settings present, false is passed whatever isSettingReceived was.
            PrivacyHelper.INSTANCE.checkAndLoad(false, url, () -> loadUrlUnit(), () -> reloadUnit());
        }
    }

    private void updateTitle(String title) {
        Logger.info("onReceivedTitle", "" + title);

        try {
            int index = findTitleIndex(getIWebview().getUrl2() + "");

            if (index >= 0 && !StringUtils.isEmpty(titleEntities.get(index).getJsTitle())) {
                titleLiveData.setValue(titleEntities.get(index).getJsTitle() + "");
                Logger.e("onReceivedTitle", "收到onReceivedTitle i>=0");
            } else {
                Logger.e("onReceivedTitle", "收到onReceivedTitle i<0 或者jstitle为空=>" + index);
                if (!StringUtils.isEmpty(title) && !getIWebview().getUrl2().contains(title)) {
                    titleLiveData.setValue(title + "");
                } else {
                    titleLiveData.setValue("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after each page finishes. It marks the page loaded so sharing works, injects the bridge
     * script when missing, updates url and settles the JS title.
     */
    private void handlePageFinished() {
        Logger.info("onReceivedTitle", "" + getIWebview().getTitle2());
        Logger.e("onPageFinished", "onPageFinished url-->" + getIWebview().getUrl2());
        isLoading = false;
        pageLoaded = true;

        // Debug builds also inject the script from AndroidJsUtil.getVConsoleJs.
        if (AppConfig.isDebug()) {
            JsInjector.evaluateJs(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }

        // 页面中还没有QF对象时注入js，注入完成后调用QFH5ready
        if (X5Util.isX5(getIWebview())) {
            // The check yields the text "true" only when QF is already a function, so a document
            // is not injected twice. After injection QFH5ready is called if the page defines it.
            getIWebview().getX5WebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!"true".equals(value)) {
                        Logger.print("未注入过js，开始注入，注入完成调用QFH5ready");
                        JsInjector.injectJs(getIWebview(), AndroidJsUtil.getAndroidJs(mContext), null, new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object result) {
                                JsInjector.evaluateJs(getIWebview(), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                            }
                        });
                    } else {
                        Logger.print("已经注入过js，无需再注入");
                    }
                }
            });
        } else {
            // The system webview also gets the video script, injected before the main script; the
            // callbacks chain them so that QFH5ready runs only after both.
            getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!"true".equals(value)) {
                        Logger.print("未注入过js，开始注入，注入完成调用QFH5ready");
                        JsInjector.injectJs(getIWebview(), AndroidJsUtil.getAndroidVideoJs(mContext), new android.webkit.ValueCallback() {
                            @Override
                            public void onReceiveValue(Object videoResult) {
                                JsInjector.injectJs(getIWebview(), AndroidJsUtil.getAndroidJs(mContext), new android.webkit.ValueCallback() {
                                    @Override
                                    public void onReceiveValue(Object result) {
                                        JsInjector.evaluateJs(getIWebview(), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                                    }
                                }, null);
                            }
                        }, null);
                    } else {
                        Logger.print("已经注入过js，无需再注入");
                    }
                }
            });
        }

        // The webview's URL replaces url so that later reloads, cookie syncs and scroll saves use
        // the page actually shown, including after redirects.
        if (!TextUtils.isEmpty(getIWebview().getUrl2())) {
            url = getIWebview().getUrl2();
        }

        if (backPressed && getIWebview().getUrl2() != null) {
            backPressed = false;
        }

        Logger.info("onReceivedTitle2", "jsTitle==>" + jsTitle + "   url==>" + getIWebview().getUrl2());
        // A JS title that arrived before the page finished is stored for this URL if no entry
        // exists, shown, then cleared so it is applied only once.
        if (!StringUtils.isEmpty(jsTitle)) {
            if (findTitleIndex(getIWebview().getUrl2() + "") < 0) {
                WebviewTitleEntity webviewTitleEntity = new WebviewTitleEntity();
                webviewTitleEntity.setJsTitle(jsTitle);
                webviewTitleEntity.setTitle(jsTitle);
                webviewTitleEntity.setUrl(getIWebview().getUrl2() + "");
                titleEntities.add(webviewTitleEntity);
            }
            titleLiveData.setValue(jsTitle + "");
            jsTitle = "";
        }
    }

    /**
     * 100 hides the bar; any other value shows it with that progress.
     */
    private void updateProgress(int newProgress) {
        try {
            if (progressbar != null) {
                progressbar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the chooser to the photo dialog, created on first use. Returning true tells the
     * webview that the callback will be answered.
     */
    private boolean onShowFileChooserSys(android.webkit.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Logger.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setFileCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * Same as onShowFileChooserSys, for the X5 chooser types.
     */
    private boolean onShowFileChooserX5(ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        Logger.e("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            initFileChooseDialog();
        }
        photoDialog.setX5FileCallback(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * Runs off the main thread, so the cookie sync for each request URL is posted to the UI
     * thread. The response comes from WebResourceInterceptor, and a null response lets the webview
     * load the request normally.
     */
    private WebResourceResponse interceptRequestSys(android.webkit.WebResourceRequest webResourceRequest) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                if (Build.VERSION.SDK_INT >= 21) {
                    String requestUrl = "" + webResourceRequest.getUrl().toString();
                    SystemCookieUtil.syncBBSCookie(SystemWebviewActivity.this, requestUrl);
                }
            }
        });
        return WebResourceInterceptor.INSTANCE.interceptSystem(webResourceRequest);
    }

    /**
     * X5 counterpart of interceptRequestSys.
     */
    private com.tencent.smtt.export.external.interfaces.WebResourceResponse interceptRequestX5(WebResourceRequest webResourceRequest) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                if (Build.VERSION.SDK_INT >= 21) {
                    String requestUrl = "" + webResourceRequest.getUrl().toString();
                    SystemCookieUtil.syncBBSCookie(SystemWebviewActivity.this, requestUrl);
                }
            }
        });
        return WebResourceInterceptor.INSTANCE.interceptX5(webResourceRequest);
    }

    /**
     * Only below API 21 does the URL-string interceptor sync cookies, because from 21 on the
     * request-object interceptor does it.
     */
    private void syncCookieForUrl(String requestUrl) {
        if (Build.VERSION.SDK_INT < 21) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SystemCookieUtil.syncBBSCookie(SystemWebviewActivity.this, "" + requestUrl);
                }
            });
        }
    }

    /**
     * Inserts a state row for url on the first save; otherwise it updates the stored row's scroll
     * offset.
     */
    private void saveScrollPosition() {
        DiscoverViewStateEntity savedState = ViewStateManager.find(url);
        if (savedState == null) {
            ViewStateManager.save(url, getIWebview().getScrollY2(), 1);
        } else {
            savedState.setScrollY(getIWebview().getScrollY2());
            UserDatabase.getInstance().update(savedState);
        }
    }

    /**
     * Sets the starting toolbar flags, registers on the bus once and builds the share dialog.
     * Later blocks override earlier ones: clear-wallet turns share and refresh off and clean on,
     * and wxPay always ends with share off.
     */
    private void initView() {
        closeLiveData.setValue(false);
        webLayout = findViewById(R.id.web_layout);

        // The check prevents a double registration; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        if (isFindPassword) {
            shareLiveData.setValue(false);
        } else {
            shareLiveData.setValue(true);
        }

        if (fromMianzeNotice) {
            shareLiveData.setValue(false);
            refreshLiveData.setValue(false);
        } else {
            shareLiveData.setValue(true);
        }

        if (showClearWalletNotice) {
            cleanLiveData.setValue(true);
            shareLiveData.setValue(false);
            refreshLiveData.setValue(false);
        }

        if (comeType.equals("wxPay")) {
            shareLiveData.setValue(false);
        }

        initShareDialog();
    }

    /**
     * Creates the webview and its tag, attaches it to webLayout, then configures cookies, clients
     * and JS interfaces through one WebviewBuilder per engine. loadPage comes last, after the tag,
     * user agent and both JS interfaces are in place.
     */
    private void initWebview() {
        windowManager = getWindowManager();
        webTag = System.currentTimeMillis() + url;
        webLayout.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Read before the builder sets its own agent, so buildUserAgent always extends the
        // webview's default.
        userAgent = getIWebview().getUserAgentString();

        // Lets frames from other sites in the page set and send their cookies.
        getIWebview().setAcceptThirdPartyCookies(true);

        SystemCookieUtil.syncBBSCookie(SystemWebviewActivity.this, url);

        if (X5Util.isX5(getIWebview())) {
            // The video parameters are set only when the X5 extension exists.
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 2);
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
            // Both engines get the same settings: debug flag, per-URL user agent, channel, tag,
            // cache mode, JS and DOM storage, sign, and two WebAppInterface objects exposed as
            // "QFNew" and "QFH5", each its own instance given a 50 dp value.
            getIWebview().setWebviewBuilderWithBuild(new WebviewBuilder().setDebug(AppConfig.isDebug())
                    .setUserAgent(UserAgentHelper.buildUserAgent(url, userAgent))
                    .setChannel(ChannelInfo.getChannel())
                    .setTag(webTag)
                    .setCacheMode(getCacheMode())
                    .setJsEnabled(true)
                    .setDomStorageEnabled(true)
                    .setSign(SignHelper.getSign())
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), true, model, DensityUtil.dp2px(mContext, 50.0F)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), true, model, DensityUtil.dp2px(mContext, 50.0F)), "QFH5")
                    // 监听webview距离顶部的距离
                    .setScrollListener(new ScrollListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            // The top bar fades with the scroll offset t. At 0 or less it is
                            // transparent; from 1 to 199 the alpha is t / 200 × 255, so t = 100
                            // gives 127; at 200 and more it is white with the dark icon style.
                            if (t <= 0) {
                                ll_topbar.setBackgroundColor(getColorCompat(R.color.transparent));
                            } else if (t > 0 && t < 200) {
                                // applyTitleStyle(false) reapplies the white-icon style without
                                // moving the top bar again.
                                applyTitleStyle(false);
                                ll_topbar.setBackgroundColor(Color.argb((int) ((t / 200f) * 255), 255, 255, 255));
                            } else {
                                ll_topbar.setBackgroundColor(getColorCompat(R.color.white));
                                if (viewModel.getLayoutStyle() == 0) {
                                    applyClassifyStyle(true);
                                } else {//小程序
                                    applyMiniStyle(true);
                                }
                            }
                        }
                    })
                    .setX5FileChooser(new X5FileChooserCallback() {
                        @Override
                        public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams2) {
                            return SystemWebviewActivity.this.onShowFileChooserX5(filePathCallback, fileChooserParams2);
                        }
                    })
                    .setX5ChromeClient(new X5ChromeClient() {
                        @Override
                        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                            // Geolocation prompts go through PermissionHelper, wrapped for the
                            // engine's callback type.
                            PermissionHelper.requestGeolocation(origin, new X5GeoCallback(callback));
                        }

                        @Override
                        public void onHideCustomView() {
                            Logger.e("Debug", "onHideCustomViewX5");
                            // Ends video full screen; this X5 client does not call super here.
                            exitFullScreen();
                        }

                        @Override
                        public void onJsAlert(String url, String message, JsResult result) {
                            // The page's alert is shown as a dialog that cannot be cancelled.
                            // result.confirm is called only from the button, and the page's script
                            // waits until then.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                                    .setTitle("提示")
                                    .setMessage(message)
                                    .setPositiveButton("好", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    });
                            dialog.setCancelable(false);
                            dialog.create();
                            dialog.show();
                        }

                        @Override
                        public void onPageFinished(String url) {
                            super.onPageFinished(url);
                            // Page-finished handling shared by both engines.
                            handlePageFinished();
                        }

                        @Override
                        public void onPermissionRequest(PermissionRequest permissionRequest) {
                            // Permission requests from the page are handed to PermissionHelper.
                            PermissionHelper.requestPermission(mContext, new X5PermissionRequest(permissionRequest));

                        }

                        @Override
                        public void onProgressChanged(int newProgress) {
                            super.onProgressChanged(newProgress);
                            updateProgress(newProgress);
                        }

                        @Override
                        public void onReceivedSslError(SslErrorHandler handler, SslError sslError) {
                            // SSL errors ask the user: Continue calls proceed, and Cancel calls
                            // cancel.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                            alertDialog.setMessage("SSL证书验证失败");
                            alertDialog.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.proceed();
                                }
                            });
                            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.cancel();
                                }
                            });
                            alertDialog.create().show();
                        }

                        @Override
                        public void onReceivedTitle(String title) {
                            super.onReceivedTitle(title);
                            // Title handling shared by both engines.
                            updateTitle(title);
                        }

                        @Override
                        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                            Logger.e("Debug", "onShowCustomViewX5");
                            // The X5 custom-view callback is not kept; the view goes straight to
                            // the window.
                            showFullScreenVideo(view);
                        }
                    })
                    .setX5WebViewClient(new X5ViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // The string overload uses handleUrlLoading, which always handles the
                            // load itself; the request overload below may leave the load to the
                            // webview.
                            return handleUrlLoading(url);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            return handleX5UrlLoading(request);
                        }
                    })
                    .setX5InterceptRequest(new X5InterceptCallback() {
                        @Override
                        public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                            return interceptRequestX5(webResourceRequest);
                        }

                        @Override
                        public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                            // The string overload only syncs cookies below API 21 and never
                            // supplies a response.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    syncCookieForUrl(url);
                                }
                            });
                            return null;
                        }
                    })
            );
            // Downloads are handed to an app that can view the URL; when no activity resolves,
            // nothing happens.
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        } else {//系统WebView
            // System webview: the same builder settings as the X5 branch, with the system chooser,
            // chrome, view and intercept clients.
            getIWebview().setWebviewBuilderWithBuild(new WebviewBuilder().setDebug(AppConfig.isDebug())
                    .setUserAgent(UserAgentHelper.buildUserAgent(url, userAgent))
                    .setChannel(ChannelInfo.getChannel())
                    .setTag(webTag)
                    .setCacheMode(getCacheMode())
                    .setJsEnabled(true)
                    .setDomStorageEnabled(true)
                    .setSign(SignHelper.getSign())
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), true, model, DensityUtil.dp2px(mContext, 50.0F)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), true, model, DensityUtil.dp2px(mContext, 50.0F)), "QFH5")
                    // 监听webview距离顶部的距离
                    .setScrollListener(new ScrollListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            if (t <= 0) {
                                ll_topbar.setBackgroundColor(getColorCompat(R.color.transparent));
                            } else if (t > 0 && t < 200) {
                                applyTitleStyle(false);
                                ll_topbar.setBackgroundColor(Color.argb((int) ((t / 200f) * 255), 255, 255, 255));
                            } else {
                                ll_topbar.setBackgroundColor(getColorCompat(R.color.white));
                                if (viewModel.getLayoutStyle() == 0) {
                                    applyClassifyStyle(true);
                                } else {//小程序
                                    applyMiniStyle(true);
                                }
                            }
                        }
                    })
                    .setFileChooser(new SysFileChooserCallback() {
                        @Override
                        public boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                            return SystemWebviewActivity.this.onShowFileChooserSys(filePathCallback, fileChooserParams);
                        }
                    })
                    .setChromeClient(new SysChromeClient() {
                        @Override
                        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                            PermissionHelper.requestGeolocation(origin, new SysGeoCallback(callback));
                        }

                        @Override
                        public void onHideCustomView() {
                            super.onHideCustomView();
                            Logger.e("Debug", "onHideCustomView");
                            exitFullScreen();
                        }

                        @Override
                        public void onJsAlert(String url, String message, final android.webkit.JsResult result) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                                    .setTitle("提示")
                                    .setMessage(message)
                                    .setPositiveButton("好", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    });
                            dialog.setCancelable(false);
                            dialog.create();
                            dialog.show();
                        }

                        @Override
                        public void onPageFinished(String url) {
                            super.onPageFinished(url);
                            handlePageFinished();
                        }

                        @Override
                        public void onPermissionRequest(android.webkit.PermissionRequest permissionRequest) {
                            PermissionHelper.requestPermission(mContext, new SysPermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int newProgress) {
                            super.onProgressChanged(newProgress);
                            updateProgress(newProgress);
                        }

                        @Override
                        public void onReceivedSslError(final android.webkit.SslErrorHandler handler, android.net.http.SslError sslError) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                            alertDialog.setMessage("SSL证书验证失败");
                            alertDialog.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.proceed();
                                }
                            });
                            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.cancel();
                                }
                            });
                            alertDialog.create().show();
                        }

                        @Override
                        public void onReceivedTitle(String title) {
                            super.onReceivedTitle(title);
                            updateTitle(title);
                        }

                        @Override
                        public void onShowCustomView(View view, final WebChromeClient.CustomViewCallback customViewCallback) {
                            // Calls super before adding the view to the window; the system
                            // callback is not kept either.
                            super.onShowCustomView(view, customViewCallback);
                            Logger.e("Debug", "onShowCustomView");
                            showFullScreenVideo(view);
                        }
                    })
                    .setWebViewClient(new SysViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
                            return handleUrlLoading(url);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, android.webkit.WebResourceRequest webResourceRequest) {
                            // Request overload: on API 26 and up, http(s) navigation is left to
                            // the webview.
                            return afterShouldOverrideUrlLoading(webResourceRequest);
                        }

                    })
                    .setInterceptRequest(new SysInterceptCallback() {
                        @Override
                        public WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, android.webkit.WebResourceRequest webResourceRequest) {
                            return interceptRequestSys(webResourceRequest);
                        }

                        @Override
                        public WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    syncCookieForUrl(url);
                                }
                            });
                            return null;
                        }

                    })
            );

            getIWebview().getWebView().setDownloadListener(new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }

        // A long press on an image shows the image actions with the current share title. Returning
        // false leaves the event to the webview's default handling.
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (X5Util.isX5(getIWebview())) {
                    WebView.HitTestResult result = getIWebview().getHitTestResult2X5();
                    Logger.print("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                    // Only image hits, plain or inside a link, open the helper; the extra holds
                    // the image URL.
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        longPressHelper.setShareInfo("0", shareTitle, shareScene);
                        longPressHelper.show(result.getExtra());
                    }
                } else {
                    android.webkit.WebView.HitTestResult result = getIWebview().getHitTestResult2();
                    Logger.print("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                    if (result.getType() == android.webkit.WebView.HitTestResult.IMAGE_TYPE || result.getType() == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        longPressHelper.setShareInfo("0", shareTitle, shareScene);
                        longPressHelper.show(result.getExtra());
                    }
                }
                return false;
            }
        });

        // First load, once the webview is configured.
        loadPage();
    }

    private void checkHijackList(List<String> hijackList, final String url) {
        if (hijackList == null || hijackList.isEmpty()) {
            return;
        }
        for (int i = 0; i < hijackList.size(); i++) {
            if (url.contains(hijackList.get(i))) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("intent://")) {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        } else {
                            final Uri uri = Uri.parse(url);
                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        // 不在列表中的地址，提示是否跳转外部打开
        final SettingHelper sp = SettingHelper.getInstance();
        final boolean isShowHijack = sp.getBoolean("isShowHijack", true);
        if (isShowHijack) {
            showHijackDialog(url);
        }
    }

    /**
     * Uses the cached list, or fetches the init index when the list is empty and checks against
     * the new one. A failed fetch or an other-ret reply goes straight to the prompt.
     */
    private void checkHijackUrl(final String url) {
        List<String> hijackList = LoginManager.getInstance().getHijackList();
        if (hijackList == null || hijackList.isEmpty()) {
            HttpClient.getInstance().createRx(InitIndexApi.class).getInitIndex().compose(IoScheduler.create())
                    .compose(MainScheduler.create())
                    .subscribe(new ResultCallback<InitIndexEntity>() {
                        @Override
                        public void onSuccess(InitIndexEntity data) {
                            try {
                                LoginManager.getInstance().setInitIndex(data);
                                List<String> newHijacks = LoginManager.getInstance().getHijackList();
                                checkHijackList(newHijacks, url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(Throwable throwable, int type) {
                            showHijackDialog(url);
                        }

                        @Override
                        public void onOtherRet(BaseEntity data, int type) {
                            showHijackDialog(url);
                        }

                        @Override
                        public void onAfter() {

                        }
                    });
        } else {
            checkHijackList(hijackList, url);
        }
    }

    /**
     * One dialog is reused; each call only changes its title and shows it.
     */
    private void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.create(mContext);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        loadingDialog.setTitle(message);
        loadingDialog.show();
    }

    /**
     * Opens the reply view with the shared config. The anonymous check decides hideUser: anonymous
     * 1 with the select button 1 gives 2, anonymous 1 otherwise gives 1, and anything else or a
     * failure gives 0. onAfter then fills the fixed fields and the page's options and shows the
     * view.
     */
    private void showReplyDialog(String editPlaceHolder, String title_pre, String title_after, String src,
                                 String pramas, int controlType, Map<String, String> extraParmas) {
        if (jsReplyView == null) {
            jsReplyView = new JsReplyView();
        }
        if (replyConfig == null) {
            replyConfig = new ReplyConfig();
        }
        replyConfig.page_title_pre = title_pre;
        replyConfig.page_title_after = title_after;
        if (TextUtils.isEmpty(LoginManager.getInstance().getReplyPlaceholder())) {
            replyConfig.contentPlaceholder = mContext.getResources().getString(R.string.video_comment_hint);
        } else {
            replyConfig.contentPlaceholder = LoginManager.getInstance().getReplyPlaceholder();
        }
        CheckAnonymousApi checkAnonymousApi = HttpClient.getInstance().create(CheckAnonymousApi.class);
        Map<String, Object> checkInitMap = new HashMap<>();
        checkInitMap.put("fid", fid);
        checkInitMap.put("tid", tid);

        checkAnonymousApi.checkAnonymous(checkInitMap).enqueue(new HttpCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onSuc(BaseEntity<CheckAnonymous> entity) {
                if (entity.getData().anonymous == 1) {
                    if (entity.getData().select_anonymous_btn == 1) {
                        replyConfig.hideUser = 2;
                    } else {
                        replyConfig.hideUser = 1;
                    }
                } else {
                    replyConfig.hideUser = 0;
                }

                replyConfig.setCheckAnonymous(entity.getData());
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<CheckAnonymous>> call, Throwable t, int innerCode) {
                replyConfig.hideUser = 0;
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> entity, int innerCode) {
                replyConfig.hideUser = 0;
            }

            @Override
            public void onAfter() {
                replyConfig.login = 0;
                replyConfig.content = 1;
                replyConfig.style = 0;

                // With no page options, emoticons and @ are on and attach is 3. With options,
                // emoji, at and section switch emoticon, at and attach between 1 and 0.
                if (TextUtils.isEmpty(pramas)) {
                    replyConfig.emoticon = 1;
                    replyConfig.at = 1;
                    replyConfig.attach = 3;
                } else {
                    Logger.info("===", pramas);
                    JSONObject pramsJson = JSON.parseObject(pramas);

                    if (pramsJson.getBooleanValue("emoji")) {
                        replyConfig.emoticon = 1;
                    } else {
                        replyConfig.emoticon = 0;
                    }

                    if (pramsJson.getBooleanValue("at")) {
                        replyConfig.at = 1;
                    } else {
                        replyConfig.at = 0;
                    }

                    if (pramsJson.getBooleanValue("section")) {
                        replyConfig.attach = 1;
                    } else {
                        replyConfig.attach = 0;
                    }

                    String target = pramsJson.getString("textPlaceholder");

                    // A placeholder such as "回复楼主" becomes the title "回复" + "楼主", with "回复"
                    // removed from the target.
                    if (!TextUtils.isEmpty(target)) {
                        replyConfig.page_title_pre = "回复";
                        replyConfig.page_title_after = target.replace("回复", "");
                    }
                }
                replyConfig.filter_type = 0;
                replyConfig.callBackName = "";
                // Fixed attachment options for the reply view, as JSON.
                replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80," +
                        "\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";

                // The config object is reused between replies; the fields set above overwrite the
                // previous reply's values before the view is shown.
                jsReplyView.showWithParams(getSupportFragmentManager(), replyConfig, getIWebview(), true, controlType, fid,
                        0,
                        editPlaceHolder, authorId + "", src, "", extraParmas);
            }

        });
    }

    /**
     * Pads the title so it stays centred between the visible left and right buttons. The mini
     * style branches on back visibility, share, refresh and clean; the classify style checks close
     * first. Any exception is printed and leaves the padding as it was.
     */
    private void updateTitlePadding() {
        try {
            if (viewModel.getLayoutStyle() == 1) {//小程序样式
                if (backRl_miniProgram.getVisibility() == View.VISIBLE) {
                    if ((shareLiveData != null) && (shareLiveData.getValue())) {
                        if ((refreshLiveData.getValue() != null) && (refreshLiveData.getValue())) {
                            if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 148), 0, 0, 0);
                            } else {
                                // Example: back visible, share and refresh shown, and clean hidden
                                // give 45 × 2 + 3 = 93 dp of left padding; with clean also shown,
                                // it is 148 dp.
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 45 * 2 + 3), 0, 0, 0);
                            }
                        } else {
                            if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 97), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 45), 0, 0, 0);
                            }
                        }
                    } else {
                        if ((refreshLiveData.getValue() != null) && (refreshLiveData.getValue())) {
                            if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 45 + 10), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 0), 0, 0, 0);
                            }
                        } else {
                            if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 5), 0, 0, 0);
                            } else {
                                // With no right-side buttons shown, the padding moves to the right
                                // side, 45 dp.
                                title_miniProgram.setPadding(0, 0, DensityUtil.dp2px(mContext, 45), 0);
                            }
                        }
                    }
                } else {
                    // Back hidden: larger left paddings, for example 193 dp with share, refresh
                    // and clean, and 137 dp without clean.
                    if ((shareLiveData != null) && (shareLiveData.getValue())) {
                        if ((refreshLiveData.getValue() != null) && (refreshLiveData.getValue())) {
                            if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 193), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 137), 0, 0, 0);
                            }
                        } else {
                            if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 142), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 87), 0, 0, 0);
                            }
                        }
                    } else {
                        if ((refreshLiveData.getValue() != null) && (refreshLiveData.getValue())) {
                            if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 45 * 2 + 15), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 45 + 5), 0, 0, 0);
                            }
                        } else {
                            if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                title_miniProgram.setPadding(DensityUtil.dp2px(mContext, 45 + 10), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(0, 0, 0, 0);
                            }
                        }
                    }
                }
            } else {//分类样式
                // Classify style: the close flag, set once the webview has gone back, is the first
                // branch.
                if (backRl_classify.getVisibility() == View.VISIBLE) {
                    if ((closeLiveData.getValue() != null) && (closeLiveData.getValue())) {
                        if ((refreshLiveData.getValue() != null) && (refreshLiveData.getValue())) {
                            if ((shareLiveData.getValue() != null) && (shareLiveData.getValue())) {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 45 + 20), 0, 0, 0);
                                } else {
                                    // 45 - 35 gives 10 dp on the left.
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 45 - 35), 0, 0, 0);
                                }
                            } else {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 50 - 35), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, DensityUtil.dp2px(mContext, 85 - 45), 0);
                                }
                            }
                        } else {
                            if ((shareLiveData.getValue() != null) && (shareLiveData.getValue())) {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 100 - 85), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, DensityUtil.dp2px(mContext, 85 - 45), 0);
                                }
                            } else {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(0, 0, DensityUtil.dp2px(mContext, 85 - 50), 0);
                                } else {
                                    title_classify.setPadding(0, 0, DensityUtil.dp2px(mContext, 90), 0);
                                }
                            }
                        }
                    } else {
                        if ((refreshLiveData.getValue() != null) && (refreshLiveData.getValue())) {
                            if ((shareLiveData.getValue() != null) && (shareLiveData.getValue())) {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 105), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 50), 0, 0, 0);
                                }
                            } else {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 50 + 5), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, 0, 0);
                                }
                            }
                        } else {
                            if ((shareLiveData.getValue() != null) && (shareLiveData.getValue())) {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 55), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, 0, 0);
                                }
                            } else {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 5), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, DensityUtil.dp2px(mContext, 50), 0);
                                }
                            }
                        }
                    }
                } else {
                    // Back hidden in the classify style uses the same tree with its own values;
                    // for example, close, refresh, share and clean all shown give 115 dp.
                    if ((closeLiveData.getValue() != null) && (closeLiveData.getValue())) {
                        if ((refreshLiveData.getValue() != null) && (refreshLiveData.getValue())) {
                            if ((shareLiveData.getValue() != null) && (shareLiveData.getValue())) {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 115), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 60), 0, 0, 0);
                                }
                            } else {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 65), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 10), 0, 0, 0);
                                }
                            }
                        } else {
                            if ((shareLiveData.getValue() != null) && (shareLiveData.getValue())) {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 65), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 10), 0, 0, 0);
                                }
                            } else {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 15), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, DensityUtil.dp2px(mContext, 40), 0);
                                }
                            }
                        }
                    } else {
                        if ((refreshLiveData.getValue() != null) && (refreshLiveData.getValue())) {
                            if ((shareLiveData.getValue() != null) && (shareLiveData.getValue())) {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 105 + 50), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 105 - 5), 0, 0, 0);
                                }
                            } else {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 105), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 50), 0, 0, 0);
                                }
                            }
                        } else {
                            if ((shareLiveData.getValue() != null) && (shareLiveData.getValue())) {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 105), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 50), 0, 0, 0);
                                }
                            } else {
                                if ((cleanLiveData.getValue() != null) && (cleanLiveData.getValue())) {
                                    title_classify.setPadding(DensityUtil.dp2px(mContext, 50), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, 0, 0);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the titles with fill and stroke at 1.3 px so they look bold, then styles the bar by
     * model. Primary and mini get white icons over the page, with the top bar moved into rel_root
     * on the first call; other models keep the bar in the layout, set fitsSystemWindows on
     * rel_root and use dark icons. An exception still sets fitsSystemWindows.
     */
    private void applyTitleStyle(boolean animateMargin) {
        try {
            title_miniProgram.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            title_miniProgram.getPaint().setStrokeWidth(1.3f); //线宽
            title_classify.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            title_classify.getPaint().setStrokeWidth(1.3f); //线宽

            if (model == MODEL_PRIMARY) {
                if (animateMargin) {
                    moveTopBarIntoRoot(MODEL_PRIMARY);
                }
                if (viewModel.getLayoutStyle() == 0) {
                    applyClassifyWhiteStyle(false, MODEL_PRIMARY);
                } else {//小程序
                    applyMiniWhiteStyle(false);
                }
            } else if (model == MODEL_MINI) {
                if (animateMargin) {
                    moveTopBarIntoRoot(MODEL_MINI);
                }
                if (viewModel.getLayoutStyle() == 0) {
                    applyClassifyWhiteStyle(false, MODEL_MINI);
                } else {//小程序
                    applyMiniWhiteStyle(false);
                }
            } else {
                rel_root.setFitsSystemWindows(true);
                if (viewModel.getLayoutStyle() == 0) {
                    applyClassifyStyle(false);
                } else {//小程序
                    applyMiniStyle(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            rel_root.setFitsSystemWindows(true);
        }
    }

    /**
     * White icons on half-transparent backgrounds for the classify bar over the page. A false
     * animateMargin sets a 3 dp back margin, the opposite meaning from applyClassifyStyle; the
     * title is white for MODEL_PRIMARY and black otherwise.
     */
    private void applyClassifyWhiteStyle(boolean animateMargin, int model) {
        if (!animateMargin) {
            RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backIv_classify.getLayoutParams();
            backLayoutParams.leftMargin = DensityUtil.dp2px(mContext, 3.0F);
            backIv_classify.setLayoutParams(backLayoutParams);
        }
        backIv_classify.setImageResource(R.mipmap.icon_web_new_close_whitebg);
        backIv_classify.setBackground(getDrawable(R.drawable.bg_half_transparent));
        if (model == MODEL_PRIMARY) {
            title_classify.setTextColor(getColorCompat(R.color.white));
        } else {
            title_classify.setTextColor(getColorCompat(R.color.black));
        }
        refleshIv_classify.setImageResource(R.mipmap.icon_web_refresh_white);
        deleteIv_classify.setImageResource(R.mipmap.icon_clear_wallet_notice_white);
        shareIv_classify.setImageResource(R.mipmap.icon_web_share_white);
        closeIv_classify.setImageResource(R.mipmap.close_web_white);
    }

    /**
     * Mini counterpart, with half-transparent backgrounds for the share and close pair.
     */
    private void applyMiniWhiteStyle(boolean animateMargin) {
        if (!animateMargin) {
            RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backIv_miniProgram.getLayoutParams();
            backLayoutParams.leftMargin = DensityUtil.dp2px(mContext, 3.0F);
            backIv_miniProgram.setLayoutParams(backLayoutParams);
        }
        backIv_miniProgram.setImageResource(R.mipmap.icon_web_new_close_white);
        title_miniProgram.setTextColor(getColorCompat(R.color.black));
        refleshIv_miniProgram.setImageResource(R.mipmap.icon_web_new_refresh);
        deleteIv_miniProgram.setImageResource(R.mipmap.icon_clear_wallet_notice);
        shareIv_miniProgram.setImageResource(R.mipmap.icon_web_more);
        closeIv_miniProgram.setImageResource(R.mipmap.icon_web_new_close);
        ll_share_and_close.setBackground(getDrawable(R.drawable.bg_half_transparent));
        shareIv_miniProgram.setBackground(getDrawable(R.drawable.bg_web_more_htransparent));
        closeIv_miniProgram.setBackground(getDrawable(R.drawable.bg_web_close_htransparent));
    }

    /**
     * Used by the string overload, it always returns true, so the webview never loads by itself.
     * tel: opens the dialer, the app scheme goes to openScheme, other non-web schemes go to the
     * hijack check, and http(s) clears the share data and loads through loadPage with the previous
     * page as Referer.
     */
    private boolean handleUrlLoading(String url) {
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            FileOpenUtils.openScheme(mContext, url, false);
        } else if (!(url.startsWith("http") || url.startsWith("https"))) {
            try {
                if (!StringUtils.isEmpty(url)) {
                    checkHijackUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            resetPageState();
            this.url = url;
            loadPage();
        }
        return true;
    }

    /**
     * X5 request overload. The user agent is rebuilt for the target first. tel:, the app scheme
     * and other non-web URLs are handled and return true. An http(s) URL becomes url with the
     * share state cleared; below API 26 loadPage loads it and true is returned, while from 26 on a
     * cookie sync is posted and false lets the webview load it.
     */
    private boolean handleX5UrlLoading(WebResourceRequest webResourceRequest) {
        Logger.e("aaaa", "" + webResourceRequest.getUrl().toString());

        String url = "" + webResourceRequest.getUrl().toString();

        getIWebview().setUserAgentString(UserAgentHelper.buildUserAgent(url, userAgent));

        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            FileOpenUtils.openScheme(mContext, url, false);
            return true;
        } else if (!(url.startsWith("http") || url.startsWith("https"))) {
            try {
                if (!StringUtils.isEmpty(url)) {
                    checkHijackUrl(url);
                }
                // If checkHijackUrl throws, control falls through to the version check below
                // instead of returning here.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            this.url = url;
            resetPageState();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                loadPage();
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SystemCookieUtil.syncBBSCookie(mContext, url);
            }
        });
        return false;
    }

    /**
     * System counterpart of handleX5UrlLoading, with the same steps.
     */
    private boolean afterShouldOverrideUrlLoading(android.webkit.WebResourceRequest request) {
        Logger.e("aaaa", "" + request.getUrl().toString());

        String url = "" + request.getUrl().toString();

        getIWebview().setUserAgentString(UserAgentHelper.buildUserAgent(url, userAgent));

        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            FileOpenUtils.openScheme(mContext, url, false);
            return true;
        } else if (!(url.startsWith("http") || url.startsWith("https"))) {
            try {
                if (!StringUtils.isEmpty(url)) {
                    checkHijackUrl(url);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            this.url = url;
            resetPageState();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                loadPage();
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SystemCookieUtil.syncBBSCookie(mContext, url);
            }
        });
        return false;
    }

    /**
     * Prompt asking whether to open a suspected hijacked link outside the app. It stops when the
     * user chose not to be reminded, and it replaces a prompt already open. The neutral button
     * stores that choice, cancel closes, and confirm opens the URL as VIEW when an activity
     * resolves.
     */
    private void showHijackDialog(final String url) {
        final SettingHelper sp = SettingHelper.getInstance();
        final boolean isShowHijack = sp.getBoolean("isShowHijack", true);
        if (!isShowHijack) {
            return;
        }

        if (hijackDialog != null && hijackDialog.isShowing()) {
            hijackDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("疑似发现网页被劫持链接");
        builder.setMessage("是否跳转到对应链接地址\n" + url);
        builder.setCancelable(true);
        builder.setNeutralButton("不再提醒", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sp.putBoolean("isShowHijack", false);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                            if (!TextUtils.isEmpty(url)) {
                                final Uri uri = Uri.parse(url);
                                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        hijackDialog = builder.create();
        hijackDialog.show();
    }

    /**
     * Returns to portrait and removes the view added by showFullScreenVideo; it must follow a
     * show, since it removes fullScreenView.
     */
    private void exitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        windowManager.removeViewImmediate(fullScreenView);
        fullScreenView = null;
    }

    /**
     * Uses getColor on API 23 and up, and the older Resources call below that.
     */
    private int getColorCompat(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getColor(colorId);
        } else {
            return getResources().getColor(colorId);
        }
    }

    /**
     * Creates the holder lazily: the X5 webview when LoginManager.isUseX5, the system one
     * otherwise. The choice is made on first use and kept while the holder lives.
     */
    private WebViewHolder getWebviewStrategy() {
        if (webViewHolder == null || webViewHolder.getWebview() == null) {
            WebViewApi viewApi;
            if (LoginManager.getInstance().isUseX5()) {
                viewApi = new CustomWebviewX5(this);
            } else {
                viewApi = new CustomWebview(this);
            }
            webViewHolder = new WebViewHolder(viewApi);
        }
        return webViewHolder;
    }

    /**
     * Moves the top bar out of ll_main into rel_root so it floats over the page, and hides the
     * divider. Primary lets the bar fit system windows, while mini lets rel_root fit them. A
     * second call would add a view that already has a parent, which throws, so it runs only from
     * applyTitleStyle(true).
     */
    private void moveTopBarIntoRoot(int model) {
        // rel_root first stops fitting system windows so the page can extend under the status bar.
        rel_root.setFitsSystemWindows(false);
        // 移动ll_top_bar到全屏布局
        LinearLayout topBar = ll_topbar;
        ll_main.removeView(topBar);
        rel_root.addView(topBar);
        if (model == MODEL_PRIMARY) {
            topBar.setFitsSystemWindows(true);
        } else {
            rel_root.setFitsSystemWindows(true);
        }
        view_line.setVisibility(View.GONE);
    }
}
