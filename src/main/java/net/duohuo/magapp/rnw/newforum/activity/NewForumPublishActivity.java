/*
 * Runs the forum post editor: it loads the posting configuration for a target board, then shows
 * the post as a draggable list of content items under a title header. Bottom tools attach topics,
 * mentions, emoji, a location, a summary, a cover, music and a visibility range, and the toolbar
 * can open a preview. Each static entry method packs a ForumPublishPageParmer into the intent, and
 * init reads its forumPublishEnterFrom code (2 draft, 3 existing id, 4 board id) to decide how
 * publishForumPageData is built. It then fetches PublishInitConfig into the
 * ForumPublishDataManager singleton before updataUi renders. The cover, music, summary, range and
 * board-change handlers write into publishForumPageData and call updataUi again, so that object is
 * the state the views are redrawn from. Leaving through back or cancel offers to store non-empty
 * content as a draft through DraftManager.
 */
package net.duohuo.magapp.rnw.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.SongEntity;
import com.wangjing.dbhelper.model.TypesBean;

import common.base.core.api.ForumApi;
import common.base.core.callback.data.DataCallback;
import common.base.core.draft.DraftManager;
import common.base.core.network.rx.HttpCallback;
import common.base.core.network.rx.SchedulerHelper;
import common.base.core.network.rx.SchedulerTransformers;
import com.core.base.util.setting.LoginManager;
import lib.tools.data.user.UserDataManager;
import lib.common.http.HttpClient;
import common.tools.util.ActivityStack;
import common.tools.util.Logger;
import lib.core.util.StringUtils;
import common.ui.core.keyboard.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Forum.ForumPublishSelectActivity;
import net.duohuo.magapp.rnw.activity.My.SelectContactsActivity;
import net.duohuo.magapp.rnw.activity.Pai.PaiPublishChoosePoiActivity;
import net.duohuo.magapp.rnw.activity.Pai.Pai_Publish_ChooseTopicActivity;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.newforum.adapter.ForumPublishAdapter;
import net.duohuo.magapp.rnw.newforum.adapter.TypesBeanAdapter;
import net.duohuo.magapp.rnw.newforum.callback.PostItemTouchCallback;
import net.duohuo.magapp.rnw.newforum.entity.ForumPublishPageParmer;
import net.duohuo.magapp.rnw.newforum.utils.ForumPublishDataManager;
import net.duohuo.magapp.rnw.newforum.widget.ExpressionView;

import app.bus.event.core.model.forum.ForumChangeEvent;

/**
 * Registers itself on the application bus in init and unregisters in onDestroy, so onEvent
 * receives board changes only while the page is alive.
 */
public class NewForumPublishActivity extends BaseActivity {

    /**
     * Opens the editor prefilled from a saved draft; nothing starts when FaceAuthLimitUtil reports
     * a limit for argument 0. Enter code 2 makes init parse the draft's stored JSON and keep its
     * draft id.
     */
    public static void navToActivityFromDraft(Context context, NewDraftEntity newDraftEntity) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer forumPublishPageParmer = new ForumPublishPageParmer();
        forumPublishPageParmer.forumPublishEnterFrom =2;
        forumPublishPageParmer.myDraftEntity=newDraftEntity;
        intent.putExtra("pageParmer", forumPublishPageParmer);
        context.startActivity(intent);

    }

    /**
     * Enter code 3 makes init first fetch the post page data for this id, then fetch the config
     * for that data's target_fid.
     */
    public static void navToActivityWithTid(Context context, int tid) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer forumPublishPageParmer = new ForumPublishPageParmer();
        forumPublishPageParmer.forumId = tid;
        forumPublishPageParmer.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", forumPublishPageParmer);
        context.startActivity(intent);
    }

    /**
     * Enter code 4 makes init build empty page data locally for this board and only fetch the
     * config.
     */
    public static void navToActivityWithFid(Context context, int fid) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
            return;
        }
        //调用导航时要先在采用静态方法创建一个Intent 并把导航创建Intent 的创建交给页面自己
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer forumPublishPageParmer = new ForumPublishPageParmer();
        forumPublishPageParmer.fid = fid;
        forumPublishPageParmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", forumPublishPageParmer);
        context.startActivity(intent);
    }

    /**
     * Points at publishForumPageData.items_data; the adapter and the drag callback are built on
     * this same list, so edits and reorders land in the page data.
     */
    private List<ForumItemEntity> forumItemEntities;
    private ForumPublishAdapter adapter;
    private View heardView;
    private EditText et_title;
    private View line;
    private PublishForumPageData publishForumPageData;
    private ForumPublishPageParmer pageParmer;
    /**
     * Stays -1 unless the page was opened from a draft; insertIntoMyDraft passes it to
     * DraftManager.insertDraft.
     */
    public Long draftId=-1L;

    @BindView(R.id.rl_title_bar)
    public RelativeLayout rlTitleBar;
    @BindView(R.id.iv_emoje)
    public ImageView ivEmoje;
    @BindView(R.id.activity_publish)
    public RelativeLayout activityPublish;
    @BindView(R.id.publish_forum_title)
    public TextView publishForumTitle;
    @BindView(R.id.tv_forum_preview) public TextView tv_forum_preview;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_at)
    public ImageView ivAt;
    @BindView(R.id.iv_dashang)
    public ImageView ivDashang;
    @BindView(R.id.iv_zaiyao)
    public ImageView ivZaiyao;
    @BindView(R.id.iv_yingyue)
    public ImageView ivYingyue;
    @BindView(R.id.iv_fengmian)
    public ImageView ivFengmian;
    @BindView(R.id.iv_huati)
    public ImageView ivHuati;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.expression_view)
    public ExpressionView expression_view;
    @BindView(R.id.tv_choose_address)
    public TextView tv_choose_address;
    @BindView(R.id.iv_delete_address)
    public ImageView iv_delete_address;
    @BindView(R.id.tv_choose_watch_limit)
    public TextView tv_choose_watch_limit;

    private RelativeLayout topTip;
    private TextView zhifu_tip_message;
    private RecyclerView typeRecycleView;
    public TypesBeanAdapter typesBeanAdapter;
    /**
     * Flipped by each emoji button tap to decide whether the next tap shows or hides the
     * expression panel.
     */
    private boolean isShowExpression = false;
    private Custom2btnDialog dialog;
    private boolean isWebviewPublishForum=false;
    private boolean finishActiityByPublishBtn = false;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_forum_publish);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        initView();
        // The extra must be present; an enter code other than 2, 3 or 4 loads nothing and leaves
        // the loading view up.
        pageParmer = (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");
        // Loading stays visible until updataUi dismisses it or a failure handler switches it to
        // the failed state.
        mLoadingView.showLoading(true);
        if (3 == pageParmer.forumPublishEnterFrom) {
            // Two requests run in sequence: page data for forumId, then the config for the board
            // named by that data's target_fid. The flatMap stores the page data in the field as a
            // side step, because onSuccess only receives the config.
            HttpClient.getInstance().create(ForumApi.class).getForumPublishData(0, pageParmer.forumId)
                    .compose(SchedulerTransformers.applySchedulers())
                    .flatMap(new Function<PublishForumPageData, Observable<PublishInitConfig>>() {
                        @Override
                        public Observable<PublishInitConfig> apply(PublishForumPageData data) throws Exception {
                            publishForumPageData = data;
                            Logger.d("currentthread" + Thread.currentThread());
                            return HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(data.target_fid).compose(SchedulerTransformers.applySchedulers());
                        }
                    }).compose(SchedulerHelper.handleResult()).subscribe(new HttpCallback<PublishInitConfig>() {
                @Override
                public void onFail(Throwable e, int httpCode) {
                    // A transport failure shows the failed state with the HTTP code; onOtherRet
                    // does the same with the server's ret code.
                    mLoadingView.showFailed(httpCode);

                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onSuccess(PublishInitConfig publishInitConfig) {
                    // The config must be stored before updataUi, because updataUi reads its
                    // show_range list from the singleton.
                    ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                    forumItemEntities = publishForumPageData.items_data;
                    // Board name and theme types are taken from the config, replacing whatever the
                    // page data carried.
                    publishForumPageData.forum_name = publishInitConfig.forum_name;
                    publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                    updataUi();
                }

                @Override
                public void onAfter() {
                }
            });
        } else if (4 == pageParmer.forumPublishEnterFrom) {
            // Builds a fresh post with target_type 0 for the chosen board, plus one empty item of
            // type 7 with an empty attachment list. Type 7 is the kind the save check and the
            // draft summary read text and attachments from, so the editor starts with one such
            // block.
            publishForumPageData = new PublishForumPageData();
            forumItemEntities = publishForumPageData.items_data;
            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParmer.fid;
            ForumItemEntity forumItemEntity=new ForumItemEntity();
            forumItemEntity.setType(7);
            forumItemEntity.attaches=new ArrayList<>();
            forumItemEntities.add(forumItemEntity);
            HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid)
                    .compose(SchedulerHelper.handleResult()).compose(SchedulerTransformers.applySchedulers())
                    .subscribe(new HttpCallback<PublishInitConfig>() {
                        @Override
                        public void onFail(Throwable e, int httpCode) {
                            mLoadingView.showFailed(httpCode);

                        }

                        @Override
                        public void onOtherRet(BaseEntity baseEntity, int ret) {
                            mLoadingView.showFailed(ret);
                        }

                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            updataUi();
                        }

                        @Override
                        public void onAfter() {
                        }
                    });
        } else if(2 == pageParmer.forumPublishEnterFrom) {
            // Restores the whole page state from the JSON that insertIntoMyDraft wrote with
            // JSON.toJSONString, so both sides must keep the same PublishForumPageData shape.
            publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);
            // Kept so a later save passes the same draft id to insertDraft.
            draftId = pageParmer.myDraftEntity.getDraftId();
            HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid)
                    .compose(SchedulerHelper.handleResult()).compose(SchedulerTransformers.applySchedulers())
                    .subscribe(new HttpCallback<PublishInitConfig>() {
                        @Override
                        public void onFail(Throwable e, int httpCode) {

                        }

                        @Override
                        public void onOtherRet(BaseEntity baseEntity, int ret) {
                        }

                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            // Same completion as the other branches: store the config, refresh
                            // board name and types, then render the restored items.
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            updataUi();
                        }

                        @Override
                        public void onAfter() {
                        }
                    });
        }

    }

    @Override
    public void onBackPressed() {
       // Does not call the superclass, so leaving by back always goes through the draft check
       // below.
       checkInputPublishContent();
    }
    /**
     * 检测是否需要弹出保存草稿框
     */
    private void checkInputPublishContent(){

        // Content counts as worth saving when any item is not type 7, or a type 7 item has text or
        // at least one attachment. Items [type 7, empty, no attachments] close at once; adding an
        // image item (any other type) brings up the dialog.
        boolean isPublishForum = false;
        try {
            // If back is pressed while loading, publishForumPageData is still null; the exception
            // is caught below and the page just finishes.
            for (ForumItemEntity itemEntity:publishForumPageData.items_data){
                if (itemEntity.getItemType()==7){
                    if (!StringUtils.isEmpty(itemEntity.content) || (itemEntity.attaches != null && itemEntity.attaches.size() > 0)) {
                        isPublishForum = true;
                    }
                }
                if(itemEntity.getItemType()!=7){
                    isPublishForum=true;
                }
            }
            if(isPublishForum){
                dialog = new Custom2btnDialog(mContext);
                dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft),
                        mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel));
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When opened from a draft, the old draft row is deleted before the
                        // current state is inserted.
                        if (pageParmer.forumPublishEnterFrom==2){
                            DraftManager.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        insertIntoMyDraft();

                        finishForumPublishActivity();
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining to save a page opened from a draft also deletes that draft.
                        if (pageParmer.forumPublishEnterFrom==2){
                            DraftManager.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        finishForumPublishActivity();

                    }
                });
            }else {
                finishForumPublishActivity();
            }
        } catch (Exception e) {
            finish();
        }


    }
    /**
     * 结束发布页面
     */
    private void finishForumPublishActivity() {
        // The dialog is dismissed before finishing so its window is not left attached to a
        // finished activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Starts the main tab screen in a new task when the flag is set and this page is the only
        // activity on the stack, so finishing does not leave the app with no screen.
        if (isGoToMain && ActivityStack.getActivityCount() ==1) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        ActivityUtils.hideSoftInput(NewForumPublishActivity.this);
        if (isWebviewPublishForum){

        }
        finish();
    }
    private boolean isGoToMain=false;
    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives a board change from the bus and retargets the post. The visibility range resets to
     * "0", because ranges come from the new board's config, which is fetched below.
     * Integer.valueOf throws on a non-numeric fid; that and any null page data are caught and only
     * printed.
     */
    public void onEvent(ForumChangeEvent event) {
        try {
            publishForumPageData.target_fid = Integer.valueOf(event.getFid());
            publishForumPageData.forum_name = event.getForumName();
            publishForumPageData.themeTypeEntity = event.getThemeTypeEntity();
            publishForumPageData.show_range="0";
            HttpClient.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid)
                    .compose(SchedulerHelper.handleResult()).compose(SchedulerTransformers.applySchedulers())
                    .subscribe(new HttpCallback<PublishInitConfig>() {
                        @Override
                        public void onFail(Throwable e, int httpCode) {

                        }

                        @Override
                        public void onOtherRet(BaseEntity baseEntity, int ret) {
                        }

                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            // Replaces the shared config with the new board's, then redraws with
                            // its name and theme types.
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.themeTypeEntity=publishInitConfig.forum_type;
                            publishForumPageData.forum_name=publishInitConfig.forum_name;

                            updataUi();

                        }

                        @Override
                        public void onAfter() {
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Uses the list's window token, which is valid once the activity's views are attached.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }


    /**
     * Inflated once, when updataUi first creates the adapter. The header field views are null
     * before that, and updataUi dereferences them after building the adapter.
     */
    private View initHeardView() {

        heardView = LayoutInflater.from(this).inflate(R.layout.item_forum_heard, null);
        topTip = heardView.findViewById(R.id.top_tip);
        zhifu_tip_message = heardView.findViewById(R.id.zhifu_tip_message);
        et_title = heardView.findViewById(R.id.et_title);
        typeRecycleView = heardView.findViewById(R.id.rv_biao_qian);
        line = heardView.findViewById(R.id.line);
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the page data title in step with every keystroke. updataUi's setText also
                // triggers this, writing back the value it just read.
                publishForumPageData.title = editable.toString();
            }
        });
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        return heardView;
    }

    private void initView() {

        publishForumTitle.setVisibility(View.GONE);
        // A chosen emoji is handed to the adapter, which inserts it into the item being edited.
        expression_view.initView(getSupportFragmentManager(), new DataCallback<Emojicon>() {
            @Override
            public void getData(Emojicon emojicon) {
                Logger.d("" + emojicon.getEmojiStr());
                adapter.addEmojicon(emojicon);
            }
        });
        // When the soft keyboard appears (height above 0), the emoji panel is hidden so the two do
        // not stack.
        ActivityUtils.registerSoftInputChangedListener(this, new ActivityUtils.SoftInputListener() {
            @Override
            public void onSoftInputChanged(int keyboardHeight) {
                if (keyboardHeight > 0) {
                    expression_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.publish_forum_title,R.id.iv_huati, R.id.iv_emoje, R.id.iv_at, R.id.tv_cancel, R.id.tv_forum_preview,R.id.iv_zaiyao, R.id.iv_fengmian,R.id.iv_yingyue,R.id.tv_choose_watch_limit,R.id.tv_choose_address,R.id.iv_delete_address, 2131297692})
    public void onViewClicked(View view) {
        // Dispatches every bound control. Pickers report through callbacks that write into
        // publishForumPageData.
        switch (view.getId()) {
            case R.id.publish_forum_title:
                // Opens the board picker with the current board id and has_classify 0. The choice
                // is not returned here.
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", publishForumPageData.target_fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);
                break;
            case R.id.iv_huati:
                Pai_Publish_ChooseTopicActivity.navToActivity(this, new DataCallback<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity infoFlowTopicEntity) {
                        adapter.addTopic(infoFlowTopicEntity);
                    }

                });
                break;
            case R.id.iv_emoje:
                // Showing the panel also hides the keyboard; hiding it leaves the keyboard as it
                // is.
                isShowExpression = !isShowExpression;
                if (isShowExpression) {
                    expression_view.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    expression_view.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_choose_address:

                // The location picker starts from the post's current coordinates. Its result
                // always updates latitude, longitude and the label.
                PaiPublishChoosePoiActivity.startWithCallBack(this,publishForumPageData.latitude,publishForumPageData.longitude, new DataCallback<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData mapAddressResultData) {
                        publishForumPageData.latitude = mapAddressResultData.latitude;
                        publishForumPageData.longitude = mapAddressResultData.lontitude;
                        tv_choose_address.setText(mapAddressResultData.poi_name);
                        // When the picker returns the default label, no place counts as chosen:
                        // the address is blanked and the delete icon hidden, though the
                        // coordinates are still kept.
                        if ("显示位置".equals(mapAddressResultData.poi_name)) {
                            publishForumPageData.address = "";
                            iv_delete_address.setVisibility( View.GONE);
                        } else {
                            publishForumPageData.address = mapAddressResultData.poi_name;
                            iv_delete_address.setVisibility(View.VISIBLE);
                        }
                        Logger.e("latitude:======" + publishForumPageData.latitude, "lontitude:======" + publishForumPageData.longitude + "address" + publishForumPageData.address);
                    }
                });

                break;
            case R.id.iv_delete_address:
                // Clears address and both coordinates and restores the default label, matching
                // what updataUi shows for an empty address.
                publishForumPageData.address = "";
                publishForumPageData.latitude = "";
                publishForumPageData.longitude = "";
                tv_choose_address.setText("显示位置");
                iv_delete_address.setVisibility(View.GONE);
                break;
            case R.id.iv_at:
                hideKeyboard();
                SelectContactsActivity.navToActivityFromForum(this, new DataCallback<ContactsDetailEntity>() {
                    @Override
                    public void getData(ContactsDetailEntity contactsDetailEntity) {
                        //在textView中加入@
                        if (adapter != null) {
                            // Inserts the picked contact as a mention; skipped if the adapter has
                            // not been built yet.
                            adapter.addAtPerson(contactsDetailEntity);
                        }
                    }
                });
                break;


            // The summary editor is told whether a summary already exists and gets its text; the
            // result goes through setSummary.
            case R.id.iv_zaiyao:
                //摘要文字
                SummaryActivity.Instance.navToActivity(mContext, !StringUtils.isEmpty(publishForumPageData.summary), publishForumPageData.summary, s -> setSummary(s));
                break;
            case R.id.iv_fengmian:
                // Collects the attachments of all items in list order, skipping items with a null
                // or empty list. Items [A:{img1}, B:{}, C:{img2, vid1}] give [img1, img2, vid1]
                // for the cover picker.
                List<CommonAttachEntity> attachEntities = new ArrayList<>();
                for (ForumItemEntity forumItemEntity : forumItemEntities) {
                    if (forumItemEntity.attaches == null || forumItemEntity.attaches.size() == 0) {
                        continue;
                    }
                    attachEntities.addAll(forumItemEntity.attaches);
                }

                SetCoverActivity.navToActivity(mContext, attachEntities, publishForumPageData.title, (attaches, show_type) -> {
                    setCoverAttaches(attaches, show_type);
                });
                break;
            case R.id.iv_yingyue:
                // Music counts as added when its url is non-empty; music itself must not be null
                // here.
                boolean hasAddMusic=!StringUtils.isEmpty(publishForumPageData.music.url);
                ChooseMusicActivity.Instance.navToActivity(mContext,hasAddMusic, publishForumPageData.music,Position.FORUM, songEntity -> {
                    setMusicUrl(songEntity);
                });
                break;
            // The current range code goes to the range picker, and the choice comes back through
            // setShowRange.
            case R.id.tv_choose_watch_limit:
                //选择观看权限
                ChooseWatchLimitsActivity.navToActivity(this, publishForumPageData.show_range, show_range -> setShowRange(show_range));


                break;

            case R.id.tv_cancel:
                // Routes cancel through the same draft check as the back key.
                onBackPressed();
                break;
            case R.id.tv_forum_preview:
                // Preview opens only when judgeIsPublishEnable(2) passes; otherwise the toast
                // shows the reason from unablePublishTip(2).
                if (publishForumPageData.judgeIsPublishEnable(2)){
                    ForumPreviewActivity.navToActivity(mContext, publishForumPageData);
                }else {
                    Toast.makeText(mContext, publishForumPageData.unablePublishTip(2), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
    /**
     * Builds the draft list summary from the first type 7 item only: its HTML-free text, plus the
     * type and url of its first attachment. For [image item, type 7 "hi" with [video, img]], the
     * text is "hi" and the file fields come from the video.
     */
    private void insertIntoMyDraft() {
        int fileType = 0;
        String firstImgUrl="";
        String textContent = "";
        for (ForumItemEntity forumItemEntity : publishForumPageData.items_data) {
            if (forumItemEntity.getItemType() == 7) {
                textContent = forumItemEntity.contentWithOutHtml;
                    if (forumItemEntity.attaches != null && forumItemEntity.attaches.size()>0){
                        fileType=forumItemEntity.attaches.get(0).getType();
                        firstImgUrl=forumItemEntity.attaches.get(0).getUrl();
                    }
                break;
            }
        }
        // The whole page data is stored as JSON, which navToActivityFromDraft later restores. Uid
        // and board id go in as strings; the 0 and 2 are passed as fixed values.
        long resultId= DraftManager.insertDraft(
                draftId,
                publishForumPageData.target_id,
                String.valueOf( UserDataManager.getInstance().getUid()),
                publishForumPageData.title,
                textContent,
                0,
                publishForumPageData.target_fid + "",
                publishForumPageData.forum_name,
                fileType,
                firstImgUrl,
                JSON.toJSONString(publishForumPageData),
                2);
        Logger.d("插入返回的resultId" +resultId);
    }

    /**
     * show_type -1 is what updataUi treats as no cover, so any other value switches the cover icon
     * to its selected state.
     */
    private void setCoverAttaches(List<CommonAttachEntity> attaches, int attachType) {
            publishForumPageData.attaches = attaches;
            publishForumPageData.show_type = attachType;
            updataUi();

    }

    private void setMusicUrl(SongEntity songEntity) {
            // Only the file url is copied into the existing music object; updataUi keys the music
            // icon on that url.
            publishForumPageData.music.url=songEntity.getFileUrl();
            updataUi();

    }

    private void setSummary(String textSummary) {
        // An empty summary puts the summary icon back to its normal state on the redraw.
        publishForumPageData.summary = textSummary;
        updataUi();
    }

    private void setShowRange(String showRange) {
        publishForumPageData.show_range = showRange;
        // The label is taken from the page data after the new code is stored, so it reflects the
        // picked range.
        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
        updataUi();
    }

    /**
     * Redraws the whole page from publishForumPageData and the shared config. The first call wires
     * the adapter, header, drag helper and layout manager; later calls only notify the adapter,
     * since the list object is shared. It must run after the config is stored.
     */
    private void updataUi() {
        publishForumTitle.setVisibility(View.VISIBLE);
        mLoadingView.dismissLoadingView();
        //数据初始化
        if (adapter == null) {
            adapter = new ForumPublishAdapter(forumItemEntities, recyclerView);
            adapter.addHeaderView(initHeardView());
            // The drag callback gets the same list as the adapter, so a drag reorders the items
            // that are saved and published.
            PostItemTouchCallback itemTouchCallback = new PostItemTouchCallback(adapter, forumItemEntities);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Range "3" shows the header's tip row and scans the config ranges for type "3" with a
        // non-empty need_cash; show_range must not be null.
        if (publishForumPageData.show_range.equals("3")) {
            zhifu_tip_message.setVisibility(View.VISIBLE);
            for (ShowRangeBean showRangeBean : ForumPublishDataManager.getInstance().publishInitConfig.show_range) {
                if (showRangeBean.type.equals("3") && !StringUtils.isEmpty(showRangeBean.need_cash)) {
                    String describe = ConfigHelper.getAnonymous(mContext) + showRangeBean.need_cash;
                    String con = "," + describe;
                }
            }
        }

        // The remaining views are re-derived on every call, so any setter only has to change the
        // page data.
        publishForumTitle.setText(publishForumPageData.forum_name);
        if (StringUtils.isEmpty(publishForumPageData.address)) {
            tv_choose_address.setText("显示位置");
        } else {
            tv_choose_address.setText(publishForumPageData.address);
        }
        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
        // -1 means no cover chosen; any other show_type marks the cover icon selected.
        if (publishForumPageData.show_type==-1) {
            ivFengmian.setImageResource(R.mipmap.cover_normal);
        } else {
            ivFengmian.setImageResource(R.mipmap.cover_select);
        }
        if (StringUtils.isEmpty(publishForumPageData.summary)) {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_normal);
        } else {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_select);
        }

        if (StringUtils.isEmpty(publishForumPageData.music.url)) {
            ivYingyue.setImageResource(R.mipmap.music_normal);
        }else {
            ivYingyue.setImageResource(R.mipmap.music_select);
        }

        // Rewrites the title field from the page data on every redraw.
        et_title.setText(publishForumPageData.title);

        // The type row shows only when the board has theme types. Matching entries are marked
        // selected from target_sid, and a new adapter is built each redraw.
        if (publishForumPageData.themeTypeEntity == null || publishForumPageData.themeTypeEntity.getTypes() == null) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            for (TypesBean typesBean : publishForumPageData.themeTypeEntity.getTypes()) {
                if (publishForumPageData.target_sid == typesBean.getTypeid()) {
                    typesBean.setSelect(true);
                }
            }
            typeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            typesBeanAdapter = new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new DataCallback<Integer>() {
                @Override
                public void getData(Integer typeId) {
                    // A type tap only records the id; it triggers no redraw.
                    publishForumPageData.target_sid = typeId;
                }
            });
            typeRecycleView.setAdapter(typesBeanAdapter);
        }

        // Hint type 1 from LoginManager uses forum_title_hint; any other value uses
        // forum_title_hint_no.
        if (LoginManager.getInstance().getForumTitleHintType() ==1) {
            et_title.setHint(getResources().getString(R.string.forum_title_hint));
        } else {
            et_title.setHint(getResources().getString(R.string.forum_title_hint_no));
        }
    }
}
