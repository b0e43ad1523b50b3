/*
 * Shows a user's home page: it resolves a uid from a deep link or from intent extras, fetches the
 * page data over HTTP, and fills three areas from it: a header list, a tab pager of content
 * fragments, and a title bar whose look follows the scroll position. When the page is not a user
 * page (ext is_user is not 1), the data instead loads a web fragment into a shop container.
 * Follow, unfollow, greetings, gifts, sharing and blacklist changes each start from a click or
 * share callback here. Their results are posted on the application event bus so the lists that
 * opened this page can update their rows. The fields userId, followStatus, dataEntity and the
 * privacy values are filled by the success path of getData and are then read by the click
 * handlers, the scroll listener and the bus handlers. The activity registers on the bus in init
 * and unregisters in onDestroy.
 */
package net.duohuo.magapp.rnw.activity.My;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.dbhelper.model.im.QfMessage;

import i.d0.c.h.ChatMessageCallback;
import lib.image.loader.ImageLoader;
import lib.image.loader.ImageOptionsBuilder;
import lib.base.common.AppConfig;
import com.common.base.api.AlbumApi;
import i.e0.a.e.BlacklistApi;
import i.e0.a.r.ChatHelper;
import lib.app.common.config.ImConfig;
import common.base.core.http.HttpCallback;
import i.e0.a.x.ResultHolder;
import common.base.core.util.ScreenUtils;
import i.e0.a.x.StatisticsHelper;
import com.core.base.util.setting.LoginManager;
import shared.business.app.common.widget.dialog.ConfirmDialog;
import lib.base.common.widget.dialog.LoadingDialogHelper;
import i.e0.a.z.v.ShareCallback;
import i.e0.h.d.TabSelectListener;
import i.f0.b.StatusBarHelper;
import lib.tools.data.user.UserDataManager;
import lib.common.http.HttpClient;
import i.i0.i.ColorUtil;
import app.utils.common.DensityUtil;
import common.tools.util.Logger;
import lib.core.util.StringUtils;
import i.i0.i.g0.DrawableTintUtils;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Chat.ChatActivity;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.My.adapter.UserHeaderDelegateAdapter;
import net.duohuo.magapp.rnw.activity.adapter.CompanyActivityPagerAdapter;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.entity.my.ResultUserCheckRelationEntity;
import net.duohuo.magapp.rnw.entity.pai.PaiHiEntity;
import net.duohuo.magapp.rnw.fragment.person.AlbumFragment;
import net.duohuo.magapp.rnw.fragment.person.BlendFragment;
import net.duohuo.magapp.rnw.fragment.person.DataListFragment;
import net.duohuo.magapp.rnw.myscrolllayout.ScrollableLayout;
import net.duohuo.magapp.rnw.webviewlibrary.SystemWebViewFragment;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;

import s.b.a.a.b0.CloseEvent;
import s.b.a.a.e0.a1.PaiHiAdapter;
import lib.base.common.util.ShareHelper;
import s.b.a.a.h.PaiHiApi;
import s.b.a.a.l.f.GreetChatHelper;
import s.b.a.a.n.FollowEvent;
import s.b.a.a.n.FollowStatusEvent;
import s.b.a.a.n.FollowSyncEvent;
import s.b.a.a.n.FollowUpdateEvent;
import s.b.a.a.n.HeaderEvent;
import s.b.a.a.n.NameChangeEvent;
import app.shared.core.base.event.RefreshEvent;
import s.b.a.a.n.ResetEvent;
import s.b.a.a.n.k1.RemarkEvent;
import s.b.a.a.n.n1.DataChangeEvent;
import s.b.a.a.e0.scroll.ScrollHelper;

import network.ResponseCall;

/**
 * 个人主页
 * <p>
 * 支持分享和投诉
 */

public class PersonHomeActivity extends BaseActivity {

    /**
     * Used as the log tag and as the tag handed to PaiHiAdapter; the PaiGreetEvent handler
     * compares an event's tag with it, so only greetings started from this screen are sent from
     * here.
     */
    private static final String TAG = PersonHomeActivity.class.getSimpleName();

    private static final String BLACK_LIST = "BLACK_LIST";

    /**
     * Request code checked in onActivityResult; a RESULT_OK result carrying it reloads the page
     * data.
     */
    public static final int REQUEST_ALBUM_CODE = 1000;

    public static final int REQUEST_CODE_LIST = 291;

    /**
     * username and userAvatar come from the ext user block and feed the title, the chat intent and
     * the share sheet; avatarUrl comes from the first top header item; hxId is the ext user's
     * hx_id, or an empty string when that is null, and is what the blacklist calls pass to
     * CloseEvent.
     */
    private String username, avatarUrl, userAvatar, hxId;


    /**
     * 是否属于头24小时活动页跳转
     **/
    private boolean enterFrom24Active = false;

    /**
     * 是否属于头总榜活动页跳转
     **/
    private boolean enterFromTotalActive = false;

    /**
     * 是否是点赞人列表跳转
     */
    private boolean enterFromZanActive = false;

    /**
     * 跳进来的时item的位置
     */
    private int activePosition = -1;

    /**
     * 主页隐私：用户列表可见时长
     **/
    private int userListHowLong = -1;
    /**
     * 主页隐私：用户列表可见范围
     **/
    private int userListWho = -1;



    /**
     * Shared by follow and unfollow: each caller sets its message first, and requestFollow shows
     * the dialog and dismisses it in onAfter.
     */
    private ProgressDialog followDialog;
    /**
     * Built once in initUnfollowPopup; a click on its content view sends the unfollow request.
     */
    private PopupWindow unfollowPopup;
    private View unfollowView;
    /**
     * Created lazily on the first share, so the report, unfollow and blacklist options it shows
     * are fixed by the state at that moment; later follow and blacklist results only update its
     * followed flag.
     */
    private ShareHelper shareHelper;
    private BlacklistApi blacklistApi;
    private ProgressDialog blacklistDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Created on the first non-empty greeting list and reused afterwards; it is built with TAG so
     * its PaiGreetEvent posts can be matched back to this screen.
     */
    private PaiHiAdapter paiHiAdapter;
    private ProgressDialog paiHiDialog;
    private boolean isSayHiExpanded = false;  // 打招呼是否已展开
    private GiftDialog giftDialog;

    private VirtualLayoutManager layoutManager;
    private UserHeaderDelegateAdapter headerAdapter;
    private CompanyActivityPagerAdapter pagerAdapter;
    /**
     * Replaced by ext.getTabs() on every successful user-page load, so it may become null;
     * setupTabs swaps a null list for an empty one before building pages.
     */
    private List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();
    private String remarkName;
    private String enterType; // 进入来源类型
    private CompanyActivityEntity.DataEntity dataEntity;
    private CompanyActivityEntity.ExtItemEntity.ShareBean shareBean;
    private ResultHolder<ResultUserCheckRelationEntity> userRelationCheck;
    /**
     * Flag values read from ext on each load; userId keeps its default of 0 until a load succeeds.
     * An inHerBlacklist of 1 makes follow() refuse with a toast.
     */
    private int userId, followStatus, isBeFollowed, inHerBlacklist = 0, userType, isJoinMeet, inBlacklist, isServiceAccount;
    /**
     * Set by a RESULT_OK album result; once it is true, applyDataEntity skips rebuilding the tabs
     * and the blocked-message area, so later reloads refresh only the header and ext state.
     */
    private boolean needsRefresh = false;

    private boolean isGoToMain = false; // 是否要跳转到主页

    /**
     * Read once in init; compared with userId to hide follow, greeting, gift, report and blacklist
     * actions on the viewer's own page.
     */
    private int currentUid;//当前登录用户ID

    /**
     * blacklistAction and blacklistMessage are filled during updateBlacklist and its callbacks and
     * shown as a toast in onAfter; uidString is the uid resolved in init, "0" when none was found,
     * and is the id sent to the home-data request.
     */
    private String blacklistAction = "", blacklistMessage = "", uidString = "";

    /**
     * Set after a successful follow or unfollow request; the scroll listener then pushes
     * followStatus into the header the next time the scroll position is below 300.
     */
    private boolean pendingHeaderRefresh = false;
    /**
     * Index of the tab of type 3, recorded while building pages; used to open that tab when the
     * page was entered with enter_type "enter_jiayou".
     */
    private int dataListTabIndex = -1;
    /**
     * All bound views below are assigned by ButterKnife.bind in init(Bundle) and are null before
     * that call.
     */
    @BindView(R.id.view_active_company)
    public LinearLayout activeView;
    @BindView(R.id.bt_care_top)
    public VariableStateButton btTopFollow;
    @BindView(R.id.cl_root)
    public RelativeLayout cl_root;
    @BindView(R.id.divider_bottom)
    public View divider_bottom;
    @BindView(R.id.fl_shop_container)
    public FrameLayout flShopContainer;
    @BindView(R.id.icon_arrow_left)
    public ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    public ImageView icon_more;
    @BindView(R.id.iv_active_company)
    public RImageView ivActive;
    @BindView(R.id.iv_gift_company)
    public RImageView ivGift;
    @BindView(R.id.iv_sayhi_company)
    public RImageView ivSayhi;
    @BindView(R.id.iv_avatar)
    public ImageView ivTopAvatar;
    @BindView(R.id.iv_black_msg)
    public ImageView iv_black_msg;
    @BindView(R.id.ll_blacklist)
    public LinearLayout ll_blacklist;
    @BindView(R.id.tabs)
    public QFSlidingTabLayout mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.rl_share)
    public RelativeLayout rl_share;
    @BindView(R.id.rl_title)
    public LinearLayout rl_title;
    @BindView(R.id.rv_header)
    public RecyclerView rv_header;
    @BindView(R.id.scrollableLayout)
    public ScrollableLayout scrollableLayout;
    @BindView(R.id.space_company)
    public View topSpace;
    @BindView(R.id.tv_black_msg)
    public TextView tv_black_msg;
    @BindView(R.id.tv_title_bakname)
    public TextView tv_title_bakname;
    @BindView(R.id.tv_title_username)
    public TextView tv_title_username;

    /**
     * Overridden with an empty body, so this activity sets no theme of its own at this step.
     */
    @Override
    public void setAppTheme() {
    }

    /**
     * Order matters: the layout must be set and the views bound before init() runs, because init()
     * touches topSpace, rv_header and activeView.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        init();
        scrollableLayout.setCanScroll(true);
        // A uid of "0" means none was resolved: init() substitutes "0" for an empty uid or a
        // failed deep-link parse. In that case the empty state is shown and no request is made.
        if (TextUtils.isEmpty(uidString) || uidString.equals("0")) {
            mLoadingView.showEmpty(false, "");
        } else {
            mLoadingView.showLoading(false);
            getData();
        }
        setupScrollListener();
    }

    /**
     * Handles every click bound through ButterKnife; the say-hi and gift buttons form a small menu
     * that the active button toggles.
     */
    @OnClick({R.id.rl_finish, R.id.rl_share, R.id.bt_care_top, R.id.iv_active_company, R.id.iv_sayhi_company, R.id.iv_gift_company})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_share:
                showShareDialog();
                break;
            case R.id.bt_care_top:
                // The action is chosen by the button's current label, which the scroll listener
                // and requestFollow set: the follow label starts a follow request, the chat label
                // opens chat, and any other text does nothing.
                if ("关注".equals(btTopFollow.getText())) {  // 关注
                    follow();
                } else if ("聊天".equals(btTopFollow.getText())) {  // 聊天
                    startChat();
                }
                break;
            // Collapsing hides both buttons. Expanding shows say-hi only when the config's say_hi
            // is 1, and shows the gift button unless hideGift is 1.
            case R.id.iv_active_company: // 展开收起
                if (isSayHiExpanded) {
                    isSayHiExpanded = false;
                    ivSayhi.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else {
                    isSayHiExpanded = true;
                    if (getSayHi(mContext) == 1) {
                        ivSayhi.setVisibility(View.VISIBLE);
                    } else {
                        ivSayhi.setVisibility(View.GONE);
                    }
                    if (LoginManager.getInstance().getHideGift() == 1) {
                        ivGift.setVisibility(View.GONE);
                    } else {
                        ivGift.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Picking say-hi or gift collapses the menu before the action runs, so the toggle
            // state and the visibility stay in step.
            case R.id.iv_sayhi_company: // 打招呼
                isSayHiExpanded = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                requestPaiHi();
                break;
            case R.id.iv_gift_company: // 送礼物
                isSayHiExpanded = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                showGiftDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Reads other_setting.global_icon.chat.say_hi from the config provider. A missing global_icon
     * or chat leaves the result at 0, and any exception while reading the chain is caught and also
     * returns 0. Callers therefore treat anything but 1 as greetings switched off.
     */
    public int getSayHi(Context context) {
        int say_hi = 0;
        try {
            Global_icon global_icon = ConfigProvider.getInstance(context).getConfig().getOther_setting().
                    getGlobal_icon();
            if (global_icon != null) {
                Chat chat = global_icon.getChat();
                if (chat != null) {
                    say_hi = chat.getSay_hi();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return say_hi;
    }
    /**
     * Only a RESULT_OK result with REQUEST_ALBUM_CODE reloads. needsRefresh is set before getData
     * so that applyDataEntity leaves the existing tabs in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM_CODE:
                    try {
                        needsRefresh = true;
                        getData();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Pairs with the register call in init; without it the bus would keep delivering events to a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Reacts to follow changes reported from elsewhere, and acts only when isExternal() is true.
     * The event posted by requestFollow is built with false as its third argument.
     */
    public void onEvent(FollowEvent followEvent) {
        if (followEvent.isExternal()) {
            int follwedStatus = followEvent.getFollowStatus();
            if (shareHelper != null) {
                shareHelper.setFollowed(follwedStatus == 1);
            }
            followStatus = follwedStatus;
            // Relays the new status to the list that opened this page, with activePosition so the
            // matching row can update. The like-list source gets a FollowSyncEvent and the 24-hour
            // or total ranking source gets a FollowUpdateEvent. With no source flag set, nothing
            // is relayed here.
            if (enterFromZanActive) {
                FollowSyncEvent followSyncEvent = new FollowSyncEvent();
                followSyncEvent.setPosition(activePosition);
                followSyncEvent.setFollowStatus(follwedStatus);
                followSyncEvent.setFromZan(enterFromZanActive);
                followSyncEvent.setBeFollowed(isBeFollowed);
                followSyncEvent.setUserListHowLong(userListHowLong);
                followSyncEvent.setUserListWho(userListWho);
                MyApplication.getBus().post(followSyncEvent);
            } else if (enterFrom24Active || enterFromTotalActive) {
                FollowUpdateEvent followUpdateEvent = new FollowUpdateEvent();
                followUpdateEvent.setPosition(activePosition);
                followUpdateEvent.setFrom24Active(enterFrom24Active);
                followUpdateEvent.setFromTotalActive(enterFromTotalActive);
                followUpdateEvent.setFollowStatus(follwedStatus);
                followUpdateEvent.setBeFollowed(isBeFollowed);
                followUpdateEvent.setUserListHowLong(userListHowLong);
                followUpdateEvent.setUserListWho(userListWho);
                MyApplication.getBus().post(followUpdateEvent);
            }
            // A follow hides the top follow button; an unfollow leaves its visibility as it was.
            if (follwedStatus == 1) {
                btTopFollow.setVisibility(View.GONE);
                StatisticsHelper.INSTANCE.trackEvent(mContext, 2);
            }
            MyApplication.getBus().post(new FollowStatusEvent(userId, follwedStatus));

            // Patches the cached header instead of reloading. The first top item is converted to a
            // PersonHeadItemEntity, fans is moved by one and is_followed is set, the item is
            // written back as parsed JSON, and the adapter gets the whole data again. For example,
            // a fans count of "12" becomes "11" for status 0 and "13" for status 1. Missing data,
            // a non-numeric fans value or a failed conversion throws, which is caught and leaves
            // the header unchanged.
            try {
                List<ModuleItemEntity> topList = dataEntity.getTop();
                ModuleItemEntity moduleItemEntity = dataEntity.getTop().get(0);
                PersonHeadItemEntity personHeadItemEntity = getInfoFlowEntity(moduleItemEntity.getData(), PersonHeadItemEntity.class);
                int fans = Integer.parseInt(personHeadItemEntity.getFans());
                personHeadItemEntity.setFans("" + (follwedStatus == 0 ? fans - 1 : fans + 1));
                personHeadItemEntity.getUser().setIs_followed(follwedStatus);
                moduleItemEntity.setData(JSON.parse(JSON.toJSONString(personHeadItemEntity)));
                topList.set(0, moduleItemEntity);
                dataEntity.setTop(topList);
                headerAdapter.setData(dataEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers on the bus once (the check avoids a double registration) and resolves the uid. For
     * an ACTION_VIEW deep link it reads the uid query parameter; when that is missing it falls
     * back to the logged-in user's own uid, or opens login and finishes when nobody is logged in.
     * isGoToMain is true when this activity is the task root. Other launches read the uid,
     * isGoToMain and enter_type from extras.
     */
    private void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        String uid = null;
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    uid = uri.getQueryParameter("uid");
                    if (uid == null) {
                        if (UserDataManager.getInstance().isLogin()) {
                            uid = "" + UserDataManager.getInstance().getUid();
                        } else {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            finish();
                        }
                    }
                    enterType = uri.getQueryParameter("enter_type");
                    if (isTaskRoot()) {
                        isGoToMain = true;
                    } else {
                        isGoToMain = false;
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the link turns the uid into "0", which later shows
                // the empty page.
                uid = "0";
                e.printStackTrace();
            }
        } else {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    uid = getIntent().getStringExtra("uid");
                }
                isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
                enterType = getIntent().getStringExtra("enter_type");
            }
        }
        // The entry-source flags and the row position are read from extras for both launch paths;
        // they decide which list event follow changes are relayed to.
        enterFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        enterFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);

        currentUid = UserDataManager.getInstance().getUid();
        // If StringUtils.isEmpty reports the uid empty, it becomes "0" so later checks only have
        // to test for that value.
        if (StringUtils.isEmpty(uid)) {
            uid = "0";
        }

        uidString = uid;

        // The spacer takes the status bar's height so the title content sits below the status bar.
        // The cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(this);

        topSpace.setLayoutParams(layoutParams);

        layoutManager = new VirtualLayoutManager(this);

        // The header adapter is built on the same layout manager and recycled view pool as
        // rv_header and also receives scrollableLayout.
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager, scrollableLayout);
        if (rv_header.getItemAnimator() != null) {
            // A change duration of 0 makes item changes from the repeated setData and update calls
            // redraw without a change animation.
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);
        if (currentUid == userId) {
            activeView.setVisibility(View.GONE);
        } else {
            updateActiveViewVisibility();
        }

        // Created once here; updateBlacklist calls setMessage and show on it without a null check,
        // so it must exist before any blacklist action.
        blacklistDialog = LoadingDialogHelper.create(mContext);
        blacklistDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        blacklistDialog.setCanceledOnTouchOutside(false);

        // Also creates followDialog, which follow() and the unfollow click use without a null
        // check.
        initUnfollowPopup();
    }

    /**
     * Rebuilds the pages from the current tabs, and reloads the page data only when the gift
     * result reports success (1).
     */
    public void onEvent(GiftResultEvent giftResultEvent) {
        setupTabs();
        if (giftResultEvent.getIsSuccess() == 1) {
            getData();
        }
    }

    /**
     * A general refresh rebuilds the pages from the current tabs and then reloads everything with
     * the loading view shown.
     */
    public void onEvent(RefreshEvent refreshEvent) {
        setupTabs();
        mLoadingView.showLoading(false);
        getData();
    }

    public void onEvent(NameChangeEvent nameChangeEvent) {
        tv_title_username.setText(nameChangeEvent.getName());
        headerAdapter.updateUserName(nameChangeEvent.getName());
    }

    public void onEvent(HeaderEvent event) {
        headerAdapter.updateHeaderInfo(event.getInfo());
    }

    /**
     * The greeting popup is closed for any greeting event, but the greeting is sent only when the
     * event's tag equals TAG, so greetings chosen on other screens are ignored here.
     */
    public void onEvent(PaiGreetEvent event) {
        if (paiHiAdapter != null && paiHiAdapter.isShowing()) {
            paiHiAdapter.dismiss();
        }
        Logger.e(TAG, "PaiGreetEvent");

        if (event.getTag().equals(TAG)) {
            sendPaiGreet(event.getUid(), event.getNotifytext_id());
        }
    }

    /**
     * A non-empty remark is written in full-width brackets into the remark label; an empty one
     * clears the label and hides it. The header gets the same value either way.
     */
    public void onEvent(RemarkEvent event) {
        remarkName = event.getRemarkName();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.updateRemarkName(remarkName);
    }

    public void onEvent(DataChangeEvent event) {
        headerAdapter.updateData(event.getType(), event.getData());
    }

    public void onEvent(ResetEvent event) {
        headerAdapter.refresh();
    }

    /**
     * 获取数据
     */
    private void getData() {
        mLoadingView.showLoading(false);
        HttpClient.getInstance().create(AlbumApi.class).getUserHomeData("" + uidString).enqueue(new HttpCallback<BaseEntity<CompanyActivityEntity.DataEntity>>() {
            @Override
            public void onFail(ResponseCall<BaseEntity<CompanyActivityEntity.DataEntity>> call, Throwable error, int errorNo) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, errorNo);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<CompanyActivityEntity.DataEntity> entity, int ret) {
                if (mLoadingView != null) {
                    mLoadingView.showEmpty(false, entity.getText());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onSuc(BaseEntity<CompanyActivityEntity.DataEntity> entity) {
                // Null data shows a plain empty view and nothing else changes.
                if (entity.getData() != null) {
                    dataEntity = entity.getData();
                    CompanyActivityEntity.ExtItemEntity ext = entity.getData().getExt();
                    // userId and hxId are read before the is_user branch so both branches have
                    // them. An exception here, such as a null ext, is caught and skips only these
                    // two fields.
                    try {
                        if (ext.getUser() != null) {
                            CompanyActivityEntity.ExtItemEntity.UserInfo user = ext.getUser();
                            userId = user.getUser_id();
                            hxId = user.getHx_id() == null ? "" : user.getHx_id();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // User page: the header gets the data first. applyExtItem must run before
                    // applyDataEntity and applyTitleStyle, because those read the tabs and
                    // userType that it stores.
                    if (entity.getData().getExt().getIs_user() == 1) {
                        headerAdapter.setData(entity.getData());
                        applyExtItem(ext);
                        applyDataEntity(entity.getData());
                        applyTitleStyle(userType);
                        // The avatar comes from the first top item. Unlike the other header
                        // patches, this conversion has no catch around it, so it expects a
                        // non-empty top list holding a JSON object.
                        PersonHeadItemEntity personHeadItemEntity = getInfoFlowEntity(dataEntity.getTop().get(0).getData(), PersonHeadItemEntity.class);
                        avatarUrl = personHeadItemEntity.getUser().getAvatar();
                        try {
                            ImageLoader.INSTANCE.loadImage(ivTopAvatar, avatarUrl,
                                    ImageOptionsBuilder.Companion.newBuilder().placeholder(R.mipmap.icon_default_avatar)
                                            .error(R.mipmap.icon_default_avatar).build());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The greeting and gift toggle is shown only on another user's page whose
                        // gender is non-zero: gender 1 uses the boy icon and any other non-zero
                        // value the girl icon. This overrides the visibility chosen in
                        // applyDataEntity.
                        if (personHeadItemEntity.getUser().getGender() != 0 && currentUid != userId) {
                            activeView.setVisibility(View.VISIBLE);
                            if (personHeadItemEntity.getUser().getGender() == 1) {
                                ivActive.setImageResource(R.mipmap.ic_active_boy);
                            } else {
                                ivActive.setImageResource(R.mipmap.ic_active_girl);
                            }
                        } else {
                            activeView.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other page type shows a web fragment for the share URL inside the
                        // shop container, replacing whatever fragment was there before.
                        flShopContainer.setVisibility(View.VISIBLE);
                        SystemWebViewFragment fragment = SystemWebViewFragment.newShopInstance(entity.getData().getExt().getShare().getUrl(), "", true);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_shop_container, fragment).commit();
                    }
                    try {
                        // A logged-off account (is_logoff 1) hides the toggle after either branch
                        // has run.
                        if (entity.getData().getExt().getIs_logoff() == 1) {
                            activeView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLoadingView.dismissLoadingView();
                } else {
                    mLoadingView.showEmpty(false, "");
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * 将模块数据转换为指定实体，类型不符时返回 null
     */
    private <T> T getInfoFlowEntity(Object data, Class clazz) {
        try {
            return (T) JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Looks for the first head item of type 140 and converts it to a NoDataEntity, whose image and
     * text fill the message area when the page has no tabs. The layout is switched only on the
     * first load, while needsRefresh is false.
     */
    private void applyDataEntity(CompanyActivityEntity.DataEntity dataEntity) {
        NoDataEntity noDataEntity = null;
        List<ModuleItemEntity> headItems = dataEntity.getHead();
        if (headItems != null && headItems.size() > 0) {
            for (int i = 0; i < headItems.size(); i++) {
                ModuleItemEntity headItem = headItems.get(i);
                if (headItem.getType() == 140) {
                    noDataEntity = getInfoFlowEntity(headItem.getData(), NoDataEntity.class);
                    break;
                }
            }
        }
        // With no tabs, the pager is hidden, the message area is shown and scrolling is turned
        // off. With tabs, the pager is shown and built, and the toggle is shown for other users
        // per updateActiveViewVisibility.
        if (!needsRefresh) {
            if (tabs == null || tabs.size() <= 0) {
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                if (noDataEntity != null) {
                    updateActiveViewVisibility();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    activeView.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            } else {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                if (currentUid == userId) {
                    activeView.setVisibility(View.GONE);
                } else {
                    updateActiveViewVisibility();
                }
                setupTabs();
            }
        }
    }

    /**
     * The toggle is useful only when at least one of its buttons can appear: say-hi enabled in
     * config, or gifts not hidden.
     */
    private void updateActiveViewVisibility() {
        if (getSayHi(mContext) == 1 || LoginManager.getInstance().getHideGift() != 1) {
            activeView.setVisibility(View.VISIBLE);
        } else {
            activeView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one page per tab from its type. Types 1, 4 and 5 give a BlendFragment carrying that
     * type, 2 an AlbumFragment with the privacy and follow values, 3 a DataListFragment (its index
     * is recorded), and 6 a web fragment for the tab's URL. A type outside 1 to 6 adds no page.
     */
    private void setupTabs() {

        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        // Kept as a raw list because its elements are later cast to
        // ScrollHelper.ScrollViewProvider; each page type used here must implement that interface
        // or the casts below throw.
        List fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            switch (tabs.get(i).getType()) {
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    fragments.add(AlbumFragment.newInstance(userId, userListWho, userListHowLong, followStatus, isBeFollowed));
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    dataListTabIndex = i;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    fragments.add(SystemWebViewFragment.newInstance(tabs.get(i).getUrl(), "", false, true));
                    break;
            }
        }

        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // scrollableLayout needs the current page as its scroll provider to coordinate its own
        // scrolling with the page's content; the tab listener swaps the provider whenever another
        // tab is selected.
        if (fragments.size() > 0) {
            scrollableLayout.getHelper().setProvider((ScrollHelper.ScrollViewProvider) fragments.get(0));
        }

        // tabStyle from app config picks the indicator look: 3 gives bold text with a rounded
        // indicator as wide as the title, and 2 gives bold text with an indicator half the title's
        // width.
        if (AppConfig.tabStyle == 3) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorStyle(3);
            mPagerSlidingTabStrip.setIndicatorCornerRadius(3f);
            mPagerSlidingTabStrip.setIndicatorHeight(5f);
            mPagerSlidingTabStrip.setIndicatorWidthEqualTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }

        if (AppConfig.tabStyle == 2) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorWidthHalfTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }

        mPagerSlidingTabStrip.setViewPager(mViewPager);

        mPagerSlidingTabStrip.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollableLayout.getHelper().setProvider((ScrollHelper.ScrollViewProvider) fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabUnselect(int position) {

            }

            @Override
            public void onTabDoubleClick(int position) {

            }

        });

        // Entered with enter_type "enter_jiayou", the pager opens on the data-list tab when one
        // was built, instead of the first tab.
        if ("enter_jiayou".equals(enterType)) {
            if (dataListTabIndex != -1) {
                mViewPager.setCurrentItem(dataListTabIndex);
            }
        }
    }

    /**
     * Copies the ext fields into activity state; a null ext leaves everything unchanged. The name,
     * avatar and remark are read only when ext has a user block, and home_page_privacy is read
     * without a null check.
     */
    private void applyExtItem(CompanyActivityEntity.ExtItemEntity ext) {
        if (ext == null) {
            return;
        }
        inHerBlacklist = ext.getIn_her_blacklist();
        tabs = ext.getTabs();
        followStatus = ext.getIs_follow();
        isBeFollowed = ext.getIs_be_followed();
        isServiceAccount = ext.getIs_service_account();
        userType = ext.getIs_user();
        if (ext.getUser() != null) {
            username = ext.getUser().getUsername();
            userAvatar = ext.getUser().getAvatar();
            remarkName = ext.getRemark_name();
            tv_title_username.setText(username);
            // Starts the title text fully transparent; the scroll listener fades it in.
            updateTitleAlpha(0);
        }

        isJoinMeet = ext.getIs_join_meet();
        PrivacyEntity homePagePrivacy = ext.getHome_page_privacy();
        userListHowLong = homePagePrivacy.getUser_list_how_long();
        userListWho = homePagePrivacy.getUser_list_who();

        shareBean = ext.getShare();
        inBlacklist = ext.getIn_blacklist();

        // A user page (1) gets a black root and dark status-bar mode; any other type gets a white
        // root and light mode.
        if (userType == 1) {
            cl_root.setBackgroundColor(getResources().getColor(R.color.black));
            StatusBarHelper.setDarkMode(this);
        } else {
            cl_root.setBackgroundColor(getResources().getColor(R.color.white));
            StatusBarHelper.setLightMode(this);

        }
    }

    /**
     * Called on every scroll. It first flushes a pending follow-status update into the header once
     * the position is below 300. On a user page, the fraction currentY/maxY sets the alpha of both
     * the title background and the title text: currentY 150 with maxY 600 gives 0.25. Only a
     * fraction of exactly 1 switches to the collapsed look. On other pages, the title text alone
     * fades in over the first 200 pixels: currentY 100 gives 0.5, and positions above 200 leave
     * the last value.
     */
    private void setupScrollListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (currentY < 300 && pendingHeaderRefresh) {
                    pendingHeaderRefresh = false;
                    headerAdapter.updateFollowStatus(followStatus);
                }
                if (userType == 1) {
                    float percentage = (float) currentY / maxY;
                    int evaluate = ColorUtil.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext, R.color.white), percentage);
                    rl_title.setBackgroundColor(evaluate);
                    updateTitleAlpha(percentage);
                    if (percentage == 1) {
                        StatusBarHelper.setLightMode(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.VISIBLE);
                        try {
                            // The top button appears only on another user's page that is not
                            // logged off: status 0 shows the follow label, any other status the
                            // chat label, each with its own fixed background color. A missing
                            // dataEntity throws, which is caught and leaves the button as it was.
                            if (currentUid != userId && dataEntity.getExt().getIs_logoff() == 0) {
                                if (followStatus == 0) {
                                    btTopFollow.setText("关注");
                                    btTopFollow.setBgColor(Color.parseColor("#4B8DFF"));
                                } else {
                                    btTopFollow.setText("聊天");
                                    btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                                }
                                btTopFollow.setVisibility(View.VISIBLE);
                            } else {
                                btTopFollow.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        divider_bottom.setVisibility(View.VISIBLE);
                        // Style 0 tints the back and share icons with color_666666 for the white
                        // collapsed bar; the expanded state (1) switches them back to white.
                        applyIconColors(0);
                    } else {
                        StatusBarHelper.setDarkMode(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.GONE);
                        btTopFollow.setVisibility(View.GONE);
                        divider_bottom.setVisibility(View.GONE);
                        applyIconColors(1);
                    }
                } else {
                    if (currentY <= 200) {
                        updateTitleAlpha(currentY / (float) 200);
                    }
                }
            }
        });
    }

    /**
     * Rewrites the remark suffix and the name on every call, then gives both labels color_333333
     * at the given alpha, where 0 is invisible and 1 is opaque.
     */
    private void updateTitleAlpha(float alpha) {
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(username);
        int titleColor = ColorUtil.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext, R.color.color_333333), alpha);
        tv_title_bakname.setTextColor(titleColor);
        tv_title_username.setTextColor(titleColor);
    }

    /**
     * A logged-in viewer gets a new GiftDialog for source type 4, with userId as both the receiver
     * and the target; anyone else is sent to login.
     */
    private void showGiftDialog() {
        if (UserDataManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
            giftSourceEntity.setType(4);
            giftSourceEntity.setToUid(userId);
            giftSourceEntity.setTargetId(userId);
            giftDialog.showDialog(getSupportFragmentManager(), giftSourceEntity);
            giftDialog = null;
        } else {
            goToLogin();
        }
    }

    /**
     * Style 1 (user page) gives a transparent title bar with white icons and no divider. The
     * toolbar height passed to scrollableLayout is 43 dp plus the status bar height. Any other
     * style gives a white bar with a divider and gray icons.
     */
    private void applyTitleStyle(int titleStyle) {
        if (titleStyle == 1) {
            applyIconColors(titleStyle);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtil.dp2px(this, 43) + StatusBarHelper.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            applyIconColors(titleStyle);
        }
    }

    /**
     * 设置图标颜色
     *
     * @param titleStyle
     */
    private void applyIconColors(int titleStyle) {
        if (titleStyle == 1) {
            icon_arrow_left.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));
        } else {
            icon_arrow_left.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    /**
     * Shows a loading dialog and fetches the greeting choices for userId. A non-empty list is
     * shown through paiHiAdapter; an empty or null list shows the server's text as a toast.
     * onAfter closes the dialog whatever the result.
     */
    private void requestPaiHi() {
        if (paiHiDialog == null) {
            paiHiDialog = LoadingDialogHelper.create(this);
            paiHiDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            paiHiDialog.setMessage("正在加载中...");
        }
        if (paiHiDialog != null) {
            paiHiDialog.show();
        }

        HttpClient.getInstance().create(PaiHiApi.class).getPaiHiList(userId).enqueue(new HttpCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
            @Override
            public void onSuc(final BaseEntity<List<PaiHiEntity.PaiHiData>> entity) {
                if (entity.getData() != null && entity.getData().size() > 0) {
                    if (paiHiAdapter == null) {
                        paiHiAdapter = new PaiHiAdapter(mContext, TAG);
                    }
                    paiHiAdapter.showData(userId, entity.getData());
                } else {
                    Toast.makeText(mContext, "" + entity.getText(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiHiEntity.PaiHiData>> entity, int ret) {
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<List<PaiHiEntity.PaiHiData>>> call, final Throwable error, int errorNo) {

            }


            @Override
            public void onAfter() {
                if (paiHiDialog != null && paiHiDialog.isShowing()) {
                    paiHiDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the chosen greeting. With imType 1 the reply goes to GreetChatHelper. Otherwise it is
     * sent through ChatHelper only when the reply has a non-empty message, with no action on that
     * send's result. The success toast follows either path.
     */
    private void sendPaiGreet(int uid, int notifytextId) {
        HttpClient.getInstance().create(PaiHiApi.class).sendPaiHi(uid, notifytextId).enqueue(new HttpCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> entity) {
                if (ImConfig.imType == 1) {
                    GreetChatHelper.sendGreet(entity.getData());
                } else {
                    PaiChatEntity.PaiChatData paiChatData = entity.getData();
                    if (paiChatData != null && paiChatData.getMessage() != null && paiChatData.getMessage().length() > 0) {
                        ChatHelper.INSTANCE.sendPaiChat(paiChatData, new ChatMessageCallback.Listener() {

                            @Override
                            public void onSuccess(@NonNull QfMessage message) {
                            }

                            @Override
                            public void onFailure(@NonNull QfMessage message, int statusCode, @NonNull String description) {
                            }
                        });
                    }
                }
                Toast.makeText(PersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> entity, int ret) {
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable error, int errorNo) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Creates followDialog if it is absent, and a popup for the unfollow view. The popup is built
     * focusable with a transparent background drawable. A click on the view sends the unfollow
     * request when logged in, or opens login otherwise.
     */
    private void initUnfollowPopup() {
        if (followDialog == null) {
            followDialog = LoadingDialogHelper.create(mContext);
            followDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        unfollowView = LayoutInflater.from(mContext).inflate(R.layout.item_unfollow_user, null);
        unfollowPopup = new PopupWindow(unfollowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        unfollowPopup.setContentView(unfollowView);
        unfollowPopup.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent));
        unfollowPopup.setBackgroundDrawable(dw);
        unfollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserDataManager.getInstance().isLogin()) {
                    followDialog.setMessage("正在取消关注...");
                    unfollowPopup.dismiss();
                    requestFollow(0);
                } else {
                    goToLogin();
                }
            }
        });
    }

    /**
     * Follows only when logged in and the other user has not blacklisted the viewer
     * (inHerBlacklist 1 shows a refusal toast instead).
     */
    private void follow() {
        if (UserDataManager.getInstance().isLogin()) {
            if (inHerBlacklist == 1) {
                Toast.makeText(mContext, "对方拒绝了你的关注", Toast.LENGTH_LONG).show();
            } else {
                followDialog.setMessage("正在关注...");
                requestFollow(1);
            }
        } else {
            goToLogin();
        }
    }

    /**
     * action is 1 to follow and 0 to unfollow. The button stays disabled until onAfter, so a
     * second tap cannot start another request. The dialog is dismissed and shown again so its new
     * message is displayed.
     */
    private void requestFollow(final int action) {
        btTopFollow.setEnabled(false);
        if (followDialog != null) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.show();
        }

        HttpClient.getInstance().create(AlbumApi.class).followUser(userId + "", action).enqueue(new HttpCallback<BaseEntity<String>>() {

            @Override
            public void onSuc(BaseEntity<String> entity) {
                // Only a ret of 0 applies the change. Other rets and failures change nothing here
                // beyond onAfter's cleanup.
                if (entity.getRet() == 0) {
                    if (shareHelper != null) {
                        shareHelper.setFollowed(action == 1);
                    }
                    followStatus = action;
                    // The header's follow state is not patched here; the scroll listener applies
                    // it through pendingHeaderRefresh.
                    pendingHeaderRefresh = true;
                    MyApplication.getBus().post(new FollowEvent(String.valueOf(userId), action, false));
                    if (enterFromZanActive) {
                        FollowSyncEvent followSyncEvent = new FollowSyncEvent();
                        followSyncEvent.setPosition(activePosition);
                        followSyncEvent.setFollowStatus(action);
                        followSyncEvent.setFromZan(enterFromZanActive);
                        followSyncEvent.setBeFollowed(isBeFollowed);
                        followSyncEvent.setUserListHowLong(userListHowLong);
                        followSyncEvent.setUserListWho(userListWho);
                        MyApplication.getBus().post(followSyncEvent);
                    } else if (enterFrom24Active || enterFromTotalActive) {
                        FollowUpdateEvent followUpdateEvent = new FollowUpdateEvent();
                        followUpdateEvent.setPosition(activePosition);
                        followUpdateEvent.setFrom24Active(enterFrom24Active);
                        followUpdateEvent.setFromTotalActive(enterFromTotalActive);
                        followUpdateEvent.setFollowStatus(action);
                        followUpdateEvent.setBeFollowed(isBeFollowed);
                        followUpdateEvent.setUserListHowLong(userListHowLong);
                        followUpdateEvent.setUserListWho(userListWho);
                        MyApplication.getBus().post(followUpdateEvent);
                    }
                    // Only a follow changes the top button, to the chat label; an unfollow leaves
                    // its text as it was.
                    if (action == 1) {
                        btTopFollow.setText("聊天");
                        btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                        StatisticsHelper.INSTANCE.trackEvent(mContext, 2);
                    }
                    MyApplication.getBus().post(new FollowStatusEvent(userId, action));
                    // Runs only on a successful reply, so the cached fans count changes by one
                    // together with the follow state.
                    try {
                        List<ModuleItemEntity> topList = dataEntity.getTop();
                        ModuleItemEntity moduleItemEntity = dataEntity.getTop().get(0);
                        PersonHeadItemEntity personHeadItemEntity = getInfoFlowEntity(moduleItemEntity.getData(), PersonHeadItemEntity.class);
                        int fans = Integer.parseInt(personHeadItemEntity.getFans());
                        personHeadItemEntity.setFans("" + (action == 0 ? fans - 1 : fans + 1));
                        moduleItemEntity.setData(JSON.parse(JSON.toJSONString(personHeadItemEntity)));
                        topList.set(0, moduleItemEntity);
                        dataEntity.setTop(topList);
                        headerAdapter.setData(dataEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<String>> call, Throwable error, int errorNo) {
            }

            @Override
            public void onAfter() {
                btTopFollow.setEnabled(true);
                if (followDialog != null && followDialog.isShowing()) {
                    followDialog.dismiss();
                }
            }
        });
    }

    /**
     * Opens chat with this user's id, name and avatar as extras, or opens login when nobody is
     * logged in.
     */
    private void startChat() {
        if (UserDataManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", userId + "");
            intent.putExtra("nickname", username);
            intent.putExtra("headimagename", userAvatar);
            startActivity(intent);
        } else {
            goToLogin();
        }
    }

    /**
     * Opens login with PERSON_HOME set to 1 and does not finish this page.
     */
    private void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // shareBean is set only by a successful load; before that a toast is shown and no sheet
        // opens.
        if (shareBean == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = shareBean.getTitle();
        // An empty share title falls back to the user name plus a fixed phrase, with personal-page
        // wording for users (type 1) and company-page wording for others; empty content falls back
        // to share_default_content.
        if (StringUtils.isEmpty(title)) {
            if (userType == 1) {
                title = username + "的个人主页，快来关注吧";
            } else {
                title = username + "的企业主页，快来关注吧";
            }
        }

        String content = shareBean.getContent();
        if (StringUtils.isEmpty(content)) {
            content = getString(R.string.share_default_content);
        }

        String webUrl = shareBean.getUrl();
        String picUrl = shareBean.getPic();

        if (shareHelper == null) {
            // Built once, so these options reflect the state at the first share. Report and
            // unfollow are hidden on the viewer's own page, unfollow also needs followStatus 1,
            // and the blacklist option appears for other users. Author report follows the login
            // config.
            shareHelper = new ShareHelper.Builder(mContext, 2)
                    .setShowReport(UserDataManager.getInstance().getUid() != userId)
                    .setShowUnfollow(UserDataManager.getInstance().getUid() != userId && followStatus == 1)
                    .setShowBlacklist(userId != currentUid)
                    .setShowAuthor(LoginManager.getInstance().getAuthorReport() == 1)
                    .build();
        }
        ShareEntity shareEntity = new ShareEntity(String.valueOf(userId), title, webUrl, content, picUrl, 2, 0, 0, 1, shareBean.getDirect());
        shareEntity.setUserName(username);
        shareEntity.setUserAvatar(userAvatar);
        shareEntity.setIsUser(userType);
        // inBlacklist == 1 is passed so the sheet can tell whether the user is already
        // blacklisted.
        LocalShareEntity localShareEntity = new LocalShareEntity(webUrl, 2, String.valueOf(userId), inBlacklist == 1, remarkName, username, null);
        localShareEntity.setReportBelongId(userId);
        // Report type 1 is used for user pages and 2 for any other page type.
        if (userType == 1) {
            // 用户
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);
        if (LoginManager.getInstance().getAuthorReport() == 1) {
            localShareEntity.setAuthorId(userId);
        }
        shareHelper.show(shareEntity, localShareEntity, null);
        // Blacklist actions require login. Adding asks for confirmation in a dialog showing the
        // user name and calls updateBlacklist with 0 only after OK. Removing calls it with 1
        // directly.
        shareHelper.setShareCallback(new ShareCallback() {
            @Override
            public void onAddBlacklist() {
                super.onAddBlacklist();
                if (!UserDataManager.getInstance().isLogin()) {
                    goToLogin();
                    return;
                }

                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext);
                }
                confirmDialog.showInfo(username, "确定", "取消");
                confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateBlacklist(0, String.valueOf(userId));
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void onRemoveBlacklist() {
                super.onRemoveBlacklist();
                if (!UserDataManager.getInstance().isLogin()) {
                    goToLogin();
                    return;
                }
                updateBlacklist(1, String.valueOf(userId));
            }
        });
    }

    /**
     * @param action 0拉进黑名单 1移出黑名单
     */
    private void updateBlacklist(final int action, String id) {
        // The API object is created on first use. The share button is unclickable until onAfter,
        // so the sheet cannot start a second blacklist change meanwhile.
        if (blacklistApi == null) {
            blacklistApi = new BlacklistApi();
        }

        // 0拉进黑名单 1移出黑名单
        if (action == 1) {
            blacklistAction = "移出黑名单";
            blacklistDialog.setMessage("正在移出黑名单...");
        } else if (action == 0) {
            blacklistAction = "拉进黑名单";
            blacklistDialog.setMessage("正在加入黑名单...");
        }
        rl_share.setClickable(false);
        blacklistDialog.show();
        // On success the IM-side blacklist is updated through CloseEvent with hxId, and
        // inBlacklist is flipped; adding also clears the share sheet's followed flag. An exception
        // there turns the message into the failure wording. A non-success ret uses the server's
        // text, and a network failure uses http_request_failed. onAfter closes the dialog,
        // re-enables sharing and shows the toast.
        blacklistApi.changeBlacklist(String.valueOf(action), id, new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    if (action == 1) {
                        CloseEvent.removeFromBlacklist(hxId);
                        inBlacklist = 0;
                    } else if (action == 0) {
                        CloseEvent.addToBlacklist(hxId);
                        inBlacklist = 1;
                        if (shareHelper != null) {
                            shareHelper.setFollowed(false);
                        }
                    }
                    blacklistMessage = blacklistAction + "成功";
                } catch (Exception e) {
                    blacklistMessage = blacklistAction + "失败";
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int ret) {
                blacklistMessage = entity.getText() + "";
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<Void>> call, Throwable error, int errorNo) {
                blacklistMessage = mContext.getString(R.string.http_request_failed) + "";
            }

            @Override
            public void onAfter() {
                if (blacklistDialog != null && blacklistDialog.isShowing()) {
                    blacklistDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, blacklistMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
