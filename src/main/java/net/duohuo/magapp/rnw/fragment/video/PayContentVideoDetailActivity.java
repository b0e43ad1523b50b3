/*
 * Shows one paid video with its details, comments, praise and share actions. init wires the views
 * and listeners, then getData fetches the detail for videoId at the current cursor. The first
 * response binds the head video to either the web player or the native player and fills the
 * adapter with the remaining head modules, hot comments and all comments; later responses only
 * append comments. Scroll loading and footer clicks call getData again, with page, cursors,
 * loading and hasMore carrying the paging state between calls. Replies go through a reusable
 * comment dialog, and a static callback can hand the current video back to the caller when the
 * user leaves.
 */
package net.duohuo.magapp.rnw.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import lib.image.loader.ImageLoader;
import lib.image.loader.ImageOptionsBuilder;
import common.base.core.api.VideoApi;
import common.base.core.callback.data.DataCallback;
import common.base.core.http.HttpCallback;
import common.base.core.util.ScreenUtils;
import lib.base.common.widget.listener.NoDoubleClickListener;
import s.b.a.a.e0.dialog.ShareDialog;
import lib.tools.data.user.UserDataManager;
import lib.common.http.HttpClient;
import common.tools.util.ActivityStack;
import i.i0.i.g0.DrawableTintUtils;
import common.foundation.util.HandlerUtil;
import lib.core.util.StringUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.infoflowmodule.delegateadapter.BaseQfDelegateAdapter;
import net.duohuo.magapp.rnw.activity.infoflowmodule.delegateadapter.PayContentVideoDetailAdapter;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.entity.infoflowmodule.ContentPayVideoInfo;
import net.duohuo.magapp.rnw.entity.infoflowmodule.InfoFlowTitleModelEntity;
import net.duohuo.magapp.rnw.entity.infoflowmodule.InfoFlowVideoEntity;
import net.duohuo.magapp.rnw.wedgit.PreLoader.RecyclerViewMoreLoader;
import net.duohuo.magapp.rnw.wedgit.playvideo.ContentPayVideoPlayView;
import net.duohuo.magapp.rnw.wedgit.playvideo.WebViewPlayView;
import net.duohuo.magapp.rnw.wedgit.video.VideoCommentAdapter;

import app.support.core.common.login.LoginHelper;
import app.support.core.common.widget.loader.LoadMoreListener;
import app.support.core.common.widget.player.VideoPlayerHelper;

import network.ResponseCall;

/**
 * One instance per opened video; most fields are public and are filled in init or by the first
 * successful detail response.
 */
public class PayContentVideoDetailActivity extends BaseActivity {
    public PayContentVideoDetailAdapter adapter;
    public String videoId;
    /**
     * Read from the intent and copied onto the bound video before it is handed to a player.
     */
    public long currentProgress; //播放进度
    public RecyclerView recyclerView;
    public RLinearLayout bottomCommentLayout;
    public TextView commentNumView;
    public TextView praiseNumView;
    public TextView bottomCommentNumView;
    public LinearLayout commentLayout;
    public LinearLayout praiseLayout;
    public RelativeLayout shareLayout;
    public ContentPayVideoPlayView contentPlayView;
    public WebViewPlayView webPlayView;
    public RelativeLayout bottomPraiseLayout;
    public ImageView praiseIcon;
    public VideoCommentView commentView;
    public ContentPayVideoInfo currentVideo;
    public RImageView avatarView;
    public ImageView bottomPraiseIcon;
    public RelativeLayout commentIconLayout;
    /**
     * Static, so it is shared by every instance; set by the five-argument naveToActivity and
     * cleared after it fires once in onBackPressed.
     */
    public static DataCallback<ContentPayVideoInfo> callBack;
    /**
     * Tinted liked icon, created lazily on the first liked bind and then reused for both praise
     * icons.
     */
    private Drawable praiseDrawable;
    /**
     * Delayed view report; stays null when the user is not logged in, and is removed in onDestroy.
     */
    public Runnable refreshRunnable;
    public ForumPlateShareEntity shareEntity;
    private ShareDialog shareDialog;
    public TextView viewCountView;
    public TextView descriptionView;
    public TextView titleView;
    /**
     * True while a detail request is in flight; the scroll loader reads it so it does not start a
     * second request.
     */
    private boolean loading = false;
    /**
     * Set false once a response brings no comments, which stops scroll-triggered loading.
     */
    private boolean hasMore = true;
    /**
     * Cursor sent with each detail request; "0" asks for the first page and every successful
     * response replaces it.
     */
    public String cursors = "0";
    public VideoPlayerHelper playerHelper;
    public boolean needCallBack = false;
    /**
     * While 1, the next response is handled as a first load that binds the head video; it is
     * incremented only when comments arrive.
     */
    private int page = 1;
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Builds the screen and starts the first load; the bus registration is guarded so a repeated
     * init does not register twice.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_view);
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Without the extras, progress defaults to 0 and needCallBack to false, which is what the
        // two-argument naveToActivity produces.
        videoId = getIntent().getStringExtra("videoId");
        currentProgress = getIntent().getLongExtra("currentProgress", 0);
        needCallBack = getIntent().getBooleanExtra("needCallBack", false);
        titleView = findViewById(R.id.tv_title);
        viewCountView = findViewById(R.id.tv_view_count);
        descriptionView = findViewById(R.id.tv_jianjian_title);
        commentNumView = findViewById(R.id.tv_comment_number);
        praiseNumView = findViewById(R.id.tv_praise_number);
        contentPlayView = findViewById(R.id.play_video);
        webPlayView = findViewById(R.id.web_play_view);
        commentLayout = findViewById(R.id.ll_comment);
        praiseLayout = findViewById(R.id.ll_praise);
        bottomPraiseLayout = findViewById(R.id.rl_bottom_praise);
        praiseIcon = findViewById(R.id.iv_praise);
        bottomPraiseIcon = findViewById(R.id.iv_bottom_praise);
        recyclerView = findViewById(R.id.rv_list);
        bottomCommentLayout = findViewById(R.id.rl_comment);
        commentIconLayout = findViewById(R.id.rl_comment_icon);
        bottomCommentNumView = findViewById(R.id.tv_bottom_comments_num);
        shareLayout = findViewById(R.id.rl_share);
        avatarView = findViewById(R.id.iv_avatar);
        // The bottom bar shows the logged-in user's avatar, with the default avatar used both
        // while loading and on error.
        ImageLoader.INSTANCE.loadImage(avatarView, UserDataManager.getInstance().getFaceUrl(), ImageOptionsBuilder.Companion.newBuilder().placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar).build());
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Change animations are turned off so that rows rebound after praise or reply updates are
        // not cross-faded.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        // The adapter shares the list's recycled view pool and layout manager and keeps videoId
        // for its own use.
        adapter = new PayContentVideoDetailAdapter(this, recyclerView.getRecycledViewPool(), layoutManager, videoId);
        recyclerView.setAdapter(adapter);
        adapter.setOnFooterClickListener((new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                // Footer code 1106 only fetches the next page again, using the cursor it already
                // holds.
                if (footerState == 1106) {
                    getData();
                } else if (footerState == 1109) {
                    // Code 1109 resets paging to page 1 and cursor "0" and empties the adapter, so
                    // the next response rebinds the head video and comment titles from scratch.
                    page = 1;
                    cursors = "0";
                    adapter.cleanDataWithNotify();
                    getData();
                    mLoadingView.showLoading();
                } else if (footerState == 1108) {
                    showBottomReplyView();
                }
            }
        }));
        // The loader asks these callbacks whether it may fetch; loading and hasMore block
        // duplicate or pointless requests, and refreshing is never reported.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreListener() {

            @Override
            public int getPreloadCount() {
                return 0;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isRefreshing() {
                return false;
            }


            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public void loadMore() {
                // The footer is switched to code 1103 before the request is sent.
                adapter.setFooterState(1103);
                getData();
            }
        }));


        bottomCommentLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBottomReplyView();
            }
        });

        commentIconLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Jumps the list to the comment section without loading anything.
                adapter.scrollToComment();
            }
        });
        // playerHelper is created after the first request is enqueued; bindVideoData uses it when
        // the response arrives.
        mLoadingView.showLoading(true);
        getData();
        scheduleViewReport();
        playerHelper = new VideoPlayerHelper(this);
    }

    @Override
    public void onBackPressed() {
        if (contentPlayView.getVisibility() == View.VISIBLE && !contentPlayView.isPortrait()) {
            ActivityStack.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
            // currentVideo is still null if the detail never loaded; the static callback is
            // cleared so it fires at most once.
            if (callBack != null && needCallBack) {
                callBack.getData(currentVideo);
                callBack = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new orientation is stored first so the checks below use it.
        screenOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
        // Rows are rebound after the screen adjustment so they lay out for the new width.
        ScreenUtils.adjust(this);
        adapter.notifyDataSetChanged();
        // Only the native player is told about the rotation, and only while it is visible.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (contentPlayView.getVisibility() == View.VISIBLE) {
                contentPlayView.onLandscape();
            }
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (contentPlayView.getVisibility() == View.VISIBLE) {
                contentPlayView.onPortrait();
            }
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onDestroy() {
        HandlerUtil.getInstance().removeCallbacks(refreshRunnable);
        playerHelper.disable();
        super.onDestroy();
    }

    /**
     * Binds the first video item into the header; an empty item list leaves every header view and
     * listener unset.
     */
    private void bindVideoData(InfoFlowVideoEntity videoEntity) {
        if (videoEntity.getItems().size() > 0) {
            currentVideo = videoEntity.getItems().get(0);
            currentVideo.setCurrentProgress(currentProgress);
            // A non-empty URL means web playback with the orientation helper disabled; otherwise
            // the native player gets the video and the helper is enabled.
            if (!StringUtils.isEmpty(currentVideo.getUrl())) {
                webPlayView.setVisibility(View.VISIBLE);
                webPlayView.setData(currentVideo.getUrl());
                playerHelper.disable();
            } else {
                contentPlayView.setVisibility(View.VISIBLE);
                contentPlayView.setVideoData(currentVideo, videoId);
                playerHelper.enable();
            }
            titleView.setText(currentVideo.getTitle());
            //看阅读量的变化
            if (!currentVideo.getView_num().equals("0")) {
                viewCountView.setText("" + currentVideo.getView_num());
            } else {
                viewCountView.setText("播放");
            }
            descriptionView.setText(currentVideo.getDescription());
            setCommentNum(currentVideo.getReply_num());
            bindPraise(currentVideo);
            // These listeners are attached only once a video is bound, so before that the comment
            // and praise areas do nothing.
            commentLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showBottomReplyView();
                }
            });
            praiseLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    praiseFromView(currentVideo);
                }
            });
            bottomPraiseLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    praiseFromView(currentVideo);
                }
            });
        }

    }

    /**
     * Sends a praise for this video; on success the video is always marked liked and the count is
     * taken from the server response, while other returns and failures leave the state unchanged.
     */
    private void praiseFromView(final ContentPayVideoInfo currentVideo) {
        HttpClient.getInstance().create(VideoApi.class)
                .praise(0, Integer.valueOf(videoId))
                .enqueue(new HttpCallback<BaseEntity<PraiseResult>>() {
                    @Override
                    public void onSuc(BaseEntity<PraiseResult> entity) {

                        currentVideo.setIs_like(true);
                        currentVideo.setLike_num(entity.getData().getLike_num());
                        bindPraise(currentVideo);
                    }


                    @Override
                    public void onOtherRet(BaseEntity<PraiseResult> entity, int ret) {

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(ResponseCall<BaseEntity<PraiseResult>> call, Throwable t, int httpCode) {

                    }
                });
    }


    /**
     * index is either a server return code or an HTTP status; any exception thrown while updating
     * the views is printed and swallowed.
     */
    private void setRetryListener(final int index) {
        try {
            // On the first page the failure view is shown with the code passed in and a click on
            // it fetches again; on later pages the footer is switched to state 1106 and the
            // full-screen loading view is closed.
            if (page == 1) {
                mLoadingView.showFailed(index);
                mLoadingView.setOnFailedClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        mLoadingView.showLoading(true);
                        getData();
                    }
                });
            } else {
                adapter.setFooterState(1106);
                mLoadingView.dismissLoadingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * "0" shows a fixed label and clears the bottom badge; "5" puts "5" in both places.
     */
    private void setCommentNum(String commentCount) {
        if (!commentCount.equals("0")) {
            commentNumView.setText("" + commentCount);
            bottomCommentNumView.setText("" + commentCount);
        } else {
            commentNumView.setText("评论");
            bottomCommentNumView.setText("");
        }
    }

    private void bindPraise(ContentPayVideoInfo currentVideo) {
        // The liked icon is tinted with the theme main colour, and the praise count text uses the
        // same colour.
        if (currentVideo.getIs_like()) {
            if (praiseDrawable == null) {
                praiseDrawable = DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.praise_icon_selected),
                        ConfigHelper.getColorMainInt(mContext));
            }

            praiseIcon.setImageDrawable(praiseDrawable);
            bottomPraiseIcon.setImageDrawable(praiseDrawable);
            praiseNumView.setTextColor(ConfigHelper.getColorMainInt(mContext));
        } else {
            praiseIcon.setImageResource(R.mipmap.praise_icon);
            bottomPraiseIcon.setImageResource(R.mipmap.praise_icon);
            // Unliked state uses the plain icon and dark grey count text.
            praiseNumView.setTextColor(Color.parseColor("#222222"));
        }
        // As with views, a like count of "0" is replaced by a fixed label.
        if (!currentVideo.getLike_num().equals("0")) {
            praiseNumView.setText("" + currentVideo.getLike_num());
        } else {
            praiseNumView.setText("点赞");
        }
    }

    // logged-in users report the view after 15 seconds
    private void scheduleViewReport() {
        // Without a login no report is scheduled and refreshRunnable stays null.
        if (!UserDataManager.getInstance().isLogin()) {
            return;
        }
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The report result is ignored in every callback.
                HttpClient.getInstance().create(VideoApi.class)
                        .reportView(Integer.valueOf(videoId))
                        .enqueue(new HttpCallback<BaseEntity<Void>>() {


                            @Override
                            public void onOtherRet(BaseEntity<Void> entity, int ret) {

                            }

                            @Override
                            public void onSuc(BaseEntity<Void> entity) {

                            }

                            @Override
                            public void onAfter() {

                            }

                            @Override
                            public void onFail(ResponseCall<BaseEntity<Void>> call, Throwable t, int httpCode) {

                            }
                        });
            }
        };
        // 15 * 1000 gives a 15000 ms delay on the shared handler.
        HandlerUtil.getInstance().postDelayed(refreshRunnable, 15 * 1000);
    }

    private void getData() {
        // Marked busy here and cleared in onAfter.
        loading = true;
        HttpClient.getInstance().create(VideoApi.class)
                .getVideoDetail(videoId, cursors)
                .enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                        // A non-success return code is treated like a network failure and goes to
                        // the retry handling.
                        setRetryListener(ret);
                    }

                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        // Any full-screen loading view is closed as soon as data arrives.
                        mLoadingView.dismissLoadingView();
                        if (page == 1) {//第一次加载
                            //第一次获取头部数据

                            List<ModuleItemEntity> headData = entity.getData().getHead();
                            // The first head module is parsed as the video and removed, so only
                            // the remaining head modules reach the adapter.
                            if (headData.size() > 0) {
                                InfoFlowVideoEntity videoEntity = getInfoFlowEntity(headData.get(0).getData(), InfoFlowVideoEntity.class);
                                bindVideoData(videoEntity);
                                headData.remove(0);
                            }
                            adapter.addData(headData);
                            //热门评论
                            List<ModuleItemEntity> hotComments = entity.getData().getExt() != null
                                    ? entity.getData().getExt().getHot_reply() : null;
                            if (hotComments != null && hotComments.size() > 0) {
                                ModuleItemEntity titleModule = new ModuleItemEntity();
                                titleModule.setLine(0);
                                titleModule.setType(999999);
                                InfoFlowTitleModelEntity titleModelEntity = new InfoFlowTitleModelEntity();
                                titleModelEntity.title = "热门评论";
                                titleModule.setData(titleModelEntity);
                                hotComments.add(0, titleModule);
                                adapter.addData(hotComments);
                            }
                            //评论获取
                            List<ModuleItemEntity> replys = entity.getData().getFeed();
                            // Comments get their own title row; when there are none the footer is
                            // set to 1108 and scroll loading stops.
                            if (replys != null && replys.size() > 0) {
                                ModuleItemEntity titleModule = new ModuleItemEntity();
                                titleModule.setLine(0);
                                titleModule.setType(999999);
                                InfoFlowTitleModelEntity titleModelEntity = new InfoFlowTitleModelEntity();
                                titleModelEntity.title = "全部评论";
                                titleModule.setData(titleModelEntity);
                                replys.add(0, titleModule);
                                adapter.addData(replys);
                                page++;
                                hasMore = true;
                                adapter.setFooterState(1104);
                            } else {
                                adapter.setFooterState(1108);
                                hasMore = false;
                            }

                            //分享
                            if (entity.getData().getExt() != null) {
                                shareEntity = entity.getData().getExt().getShare();
                                if (shareEntity != null) {
                                    contentPlayView.setShareIconVisiable(new DataCallback() {
                                        @Override
                                        public void getData(Object data) {
                                            showShareDialog();
                                        }
                                    });
                                    webPlayView.setShareIconVisiable(new DataCallback() {
                                        @Override
                                        public void getData(Object data) {
                                            showShareDialog();
                                        }
                                    });
                                    shareLayout.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            showShareDialog();
                                        }
                                    });
                                }
                            }
                        } else { //后续分页获取
                            // Later pages append comments; an empty page sets footer code 1105 and
                            // stops loading.
                            List<ModuleItemEntity> replys = entity.getData().getFeed();
                            if (replys.size() > 0) {
                                adapter.addData(replys);
                                hasMore = true;
                                page++;
                            } else {
                                hasMore = false;
                                adapter.setFooterState(1105);
                            }
                        }
                        // The cursor from every successful response, first or later page, is sent
                        // with the next request.
                        cursors = entity.getData().getCursors();
                    }


                    @Override
                    public void onAfter() {
                        // Runs after success or failure, so the scroll loader can trigger again.
                        loading = false;
                    }

                    @Override
                    public void onFail(ResponseCall<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        // The HTTP code is passed on to decide between the failure view and the
                        // retry footer.
                        setRetryListener(httpCode);
                    }
                });
    }

    // converts a module's JSON data into the given entity type, null if it is not a JSONObject
    public static <T> T getInfoFlowEntity(Object data, Class clazz) {
        try {
            return (T) JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }


    /**
     * The callback is stored statically before the start, so a later call replaces an earlier one
     * that has not fired.
     */
    public static void naveToActivity(Context context, String videoId, long currentPosition, boolean needCallBack, DataCallback<ContentPayVideoInfo> callback) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("currentProgress", currentPosition);
        intent.putExtra("needCallBack", needCallBack);
        callBack = callback;
        context.startActivity(intent);
    }

    /**
     * Starts without a callback; progress defaults to 0 and needCallBack to false.
     */
    public static void naveToActivity(Context context, String videoId) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    public void onEvent(ReplyInfoEvent event) {

        // Only comment events for this video open the dialog, addressed to the given reply and
        // user.
        if (event.getSideId() == Integer.valueOf(videoId) && "comment".equals(event.getType())) {
            showReplyView(event.getSideId(), event.getReplyId(), event.getReplyUsername());
        }
    }


    /**
     * A logged-in user replies to the video itself with reply id 0; otherwise the login screen is
     * opened.
     */
    public void showBottomReplyView() {
        if (UserDataManager.getInstance().isLogin()) {
            showReplyView(Integer.valueOf(videoId), 0, "楼主");
        } else {
            LoginHelper.toLogin(mContext);
        }
    }

    public void showReplyView(int forumId, final int replyId, String replyName) {

        // Returns without showing anything when the face authentication limit applies.
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {  //人脸限制检测
            return;
        }

        // The dialog is created once and reused for every reply.
        if (commentView == null) {
            commentView = new VideoCommentView();
        }

        commentView.setCommentType(1);

        commentView.showDialog(getSupportFragmentManager(), forumId, replyId, replyName, "", false, 0);
        // The success listener is set again on each call, so it captures the current replyId.
        commentView.setOnReplySuccessListener(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity paiReplyCallBackEntity) {
                // A nested reply increments the matching comment's reply count ("4" becomes "5")
                // and adds the new reply to its inline list only while fewer than 3 are shown.
                if (replyId > 0) {
                    List<VideoCommentAdapter> commentAdapters = adapter.findAdaptersByType(VideoCommentAdapter.class);
                    for (VideoCommentAdapter videoCommentAdapter : commentAdapters) {
                        PaiReplyEntity paiReplyEntity = videoCommentAdapter.getReplyEntity();
                        if (paiReplyEntity.getId() == replyId) {
                            List<PaiReplyEntity> paiReplyEntities = paiReplyEntity.getItems();
                            paiReplyEntity.setReply_num("" + (Integer.valueOf(paiReplyEntity.getReply_num()) + 1));
                            if (paiReplyEntities.size() < 3) {
                                paiReplyEntities.add(paiReplyCallBackEntity.getReply().getData());
                            }
                            videoCommentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A top-level reply is added to the list; if the footer was 1108 because there
                    // were no comments, it moves to 1105.
                    adapter.addReply(paiReplyCallBackEntity.getReply());
                    if (adapter.getFooterState() == 1108) {
                        adapter.setFooterState(1105);
                    }
                }
                // The total shown is the count returned with the reply, not a local increment.
                setCommentNum(paiReplyCallBackEntity.getReply_num());
                return Unit.INSTANCE;
            }
        });
    }


    /**
     * Reachable only from listeners attached once shareEntity was set; the dialog is built once
     * with type 8 and reused.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            ShareDialog.Builder builder = new ShareDialog.Builder(mContext, 8);
            shareDialog = builder.build();
        }
        // The share content is built from the server share data and the video id on every call, so
        // it reflects the latest response.
        ShareEntity curShareEntity = new ShareEntity("" + videoId, shareEntity.getTitle(), shareEntity.getUrl(),
                shareEntity.getDesc(), shareEntity.getImage(), 8, 0,
                0, 1, shareEntity.getDirect());
        LocalShareEntity localShareEntity = new LocalShareEntity(shareEntity.getUrl(), null);
        shareDialog.showDialog(curShareEntity, null);
    }

}
