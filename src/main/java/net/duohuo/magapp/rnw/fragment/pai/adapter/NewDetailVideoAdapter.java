/*
 * Binds a paged list of short-video posts, with ad rows mixed in, to a RecyclerView, and handles
 * the like, follow, comment, reward and gift actions on each video row. The row type comes from
 * each entity's own type field. Video rows are filled by a fixed series of bind steps in
 * onBindViewHolder. Cover sizing and follow visibility are redone in onViewAttachedToWindow, once
 * the list has a measured size. Ad rows load their ad on attach and report failures by position
 * through AdFailListener. Entities are changed in place by each action, so a later bind shows the
 * new state. Tapping follow or like while logged out sets a pending flag; the host reads it
 * through the getters and clears it with resetLoginPending.
 */
package net.duohuo.magapp.rnw.fragment.pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.reward.RewardDataEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import lib.image.loader.ImageLoader;
import com.common.base.api.AlbumApi;
import common.base.core.api.ForumApi;
import lib.base.core.api.PaiApi;
import lib.base.core.ad.AdLoadListener;
import lib.base.core.ad.AdManager;
import common.base.core.callback.data.DataCallback;
import common.base.core.http.HttpCallback;
import common.app.base.push.PushAliasManager;
import lib.base.core.map.MapNavigator;
import lib.base.common.util.AvatarLoader;
import lib.base.core.util.PhoneValidator;
import lib.base.core.util.PostSyncHelper;
import common.base.core.util.ScreenUtils;
import com.core.base.util.setting.LoginManager;
import app.base.common.media.player.VideoPlayerManager;
import lib.base.common.widget.dialog.LoadingDialogHelper;
import lib.base.core.widget.dialog.ThumbsUpHelper;
import lib.tools.data.user.UserDataManager;
import lib.common.http.HttpClient;
import common.tools.util.ActivityStack;
import app.utils.common.ClickUtils;
import lib.common.util.ColorUtils;
import app.utils.common.DensityUtil;
import common.tools.util.Logger;
import lib.core.util.StringUtils;
import i.i0.i.g0.DrawableTintUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Forum.RankListActivity;
import net.duohuo.magapp.rnw.activity.Forum.SystemPostActivity;
import net.duohuo.magapp.rnw.activity.GiftListActivity;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.Pai.RewardActivity;
import net.duohuo.magapp.rnw.activity.adapter.LeaderboardAdapter;
import net.duohuo.magapp.rnw.entity.live.userBean;
import net.duohuo.magapp.rnw.fragment.pai.NewDetailVideoFragment;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;
import net.duohuo.magapp.rnw.wedgit.VideoLikeView;
import net.duohuo.magapp.rnw.wedgit.previewredpacket.CircleTaskProgress;
import net.duohuo.magapp.rnw.wedgit.video.ExpandTextView;
import net.duohuo.magapp.rnw.wedgit.video.JsCommentListView;
import net.duohuo.magapp.rnw.wedgit.video.VideoCommentListView;

import app.module.main.core.util.FileOpenUtils;
import app.module.main.core.util.PrivacyPageOpener;
import app.module.main.core.util.math.NumberUtils;
import app.module.core.base.permission.PermissionHelper;

import network.ResponseCall;

/**
 * Extends the raw RecyclerView.Adapter, so the bind, attach and detach callbacks tell the two
 * holder types apart with instanceof checks.
 */
public class NewDetailVideoAdapter extends RecyclerView.Adapter {



    private Context context;//上下文
    private LayoutInflater inflater;//布局填充器
    /**
     * The backing list. replaceData and setSingleEntity clear it and refill it, addData appends to
     * it, and getData hands out this same list object, so changes made through that reference
     * alter what the adapter shows without any notify call.
     */
    private List<PaiNewDetailEntity> entities = new ArrayList<>();//帖子数据
    /**
     * Created on the first native reply in handleReply, then reused for every later reply from any
     * row.
     */
    private VideoCommentView commentView;//评论布局
    private View.OnClickListener clickListener;//分享
    private GestureDetector gestureDetector;//手势类
    /**
     * Only setPublishFailed changes this, and only to true. The overlay's click listener reads it
     * at tap time to pick which toast to show.
     */
    private boolean publishFailed = false;//是否失败
    /**
     * Within this class it is read only in the VideoViewHolder constructor, where its visibility
     * picks the left margin of the avatar pile.
     */
    public CircleTaskProgress taskProgress;//悬浮红包控件
    /**
     * Its measured width and height feed isTallScreen and the cover sizing in layoutCover, and
     * layoutCover posts its work to it so that work runs after layout.
     */
    private RecyclerView recyclerView;//recyclerview
    /**
     * Replaced by every bindRewardList call, so it refers to the reward adapter of the row bound
     * most recently; fillRewardAvatars writes into that adapter.
     */
    private LeaderboardAdapter rewardAdapter;//打赏逻辑
    /**
     * One LayoutParams object shared by the spacer view of every video holder, so changing its
     * height resizes the spacer in all rows at once.
     */
    private LinearLayout.LayoutParams itemLayoutParams;//布局
    /**
     * Receives the adapter position recorded for an ad row whose ad failed to load.
     */
    private AdFailListener listener;
    /**
     * Created once in handleReply and reused for every post whose reply goes through a reply URL,
     * together with replyConfig.
     */
    private JsReplyView jsReplyView;
    /**
     * The liked icon, tinted with the main colour. It is built on first use in bindLike and then
     * shared by all rows.
     */
    private Drawable likeDrawable;
    /**
     * Set when follow is tapped while logged out, either in bindFollow's listener or in
     * updateFollowState's. Cleared only by resetLoginPending.
     */
    private boolean followLoginPending = false;
    /**
     * Set when like is tapped while logged out. Cleared only by resetLoginPending.
     */
    private boolean likeLoginPending = false;
    private ReplyConfig replyConfig;
    private FragmentManager fragmentManager;
    /**
     * Passed only to JsCommentListView when the reply button opens a comment list that comes from
     * a reply URL.
     */
    private String sourceTag;
    private Activity activity;
    /**
     * Passed to VideoCommentListView.show. It is 0 until setCommentType is called.
     */
    private int commentType;
    /**
     * Created on first use in showProgress and reused for every follow request after that.
     */
    private ProgressDialog progressDialog;

    /**
     * Stores its collaborators and builds the shared spacer params. The activity supplies the
     * status-bar and screen metrics, and it is also the caller of startActivityForResult for the
     * gift list.
     */
    public NewDetailVideoAdapter(Context context, RecyclerView recyclerView,
                                 CircleTaskProgress taskProgress, Activity activity, FragmentManager fragmentManager,
                                 AdFailListener listener) {
        this.context = context;
        this.taskProgress = taskProgress;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The spacer is twice the status bar height. For example, a 72 px status bar gives a 144
        // px spacer in every video row.
        itemLayoutParams.height = ScreenUtils.getStatusBarHeight(activity) * 2;
    }

    /**
     * Implemented by the host, which is told which position's ad failed.
     */
    public interface AdFailListener {
        void onAdFail(int position);
    }

    /**
     * Clears both pending-login flags; the host calls it once it has handled them.
     */
    public void resetLoginPending() {
        followLoginPending = false;
        likeLoginPending = false;
    }

    /**
     * Copies the items of the given list into the existing backing list instead of keeping the
     * caller's list, then redraws every row. A null list throws from addAll after the old items
     * have already been cleared.
     */
    public void replaceData(List<PaiNewDetailEntity> list) {
        entities.clear();
        entities.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list with a single post and redraws.
     */
    public void setSingleEntity(PaiNewDetailEntity entity) {
        entities.clear();
        entities.add(entity);
        notifyDataSetChanged();
    }

    /**
     * Ad row holder. Its position and ad entity are recorded in onBindViewHolder and read back in
     * onViewAttachedToWindow, where the ad is actually loaded.
     */
    public class GdtViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public FrameLayout rootLayout;
        public int position;
        public GdtAdEntity adEntity;

        public GdtViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.fl_video_detail_ad);
            rootLayout = itemView.findViewById(R.id.root_video_detail_ad);
        }

        public int getAdPosition() {
            return position;
        }

        public GdtAdEntity getAdEntity() {
            return adEntity;
        }

        public void setAdPosition(int position) {
            this.position = position;
        }

        public void setAdEntity(GdtAdEntity adEntity) {
            this.adEntity = adEntity;
        }
    }

    /**
     * Holds all views of one video row plus the entity last bound to it. onViewAttachedToWindow
     * reads that entity back to rebind follow and lay out the cover.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout videoContainer;
        public ImageView cover;
        private ProgressBar loadingBar;
        public AliyunRenderView videoView;
        private ConstraintLayout decorLayout;
        public ImageView likeButton;
        public TextView likeNumText;
        public ImageView replyButton;
        public TextView replyNumText;
        public RelativeLayout shareLayout;
        public RTextView locationText;
        public ExpandTextView contentText;
        public ImageView avatarView;
        public TextView usernameText;
        public VariableStateButton followButton;
        private VariableStateButton followBgButton;
        public LinearLayout topicLayout;
        public TextView topicText;
        public ImageView giftButton;
        public RecyclerView rewardList;
        private PaiNewDetailEntity entity;
        public ImageView playButton;
        public VideoLikeView likeView;
        public ImageView redPacketView;
        /**
         * Tap-blocking overlay that bindInterceptor shows for posts with a non-positive target_id
         * and hideInterceptor hides.
         */
        private ViewStub interceptorStub;
        public ViewStub scrollHintStub;
        private LinearLayout pileLayoutField;
        private TextView ipTextField;
        /**
         * Set each time the reply button opens the native comment list; cleared when the row
         * detaches.
         */
        private VideoCommentListView commentListView;
        public ViewStub likeHintStub;
        public LinearLayout infoLayout;
        public LinearLayout optionLayout;
        public AppCompatSeekBar seekBar;
        public RelativeLayout bottomLayout;
        public TextView durationText;
        private TextView saySomethingText;
        private View spaceView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sdv_cover);
            videoContainer = itemView.findViewById(R.id.fl_video_container);
            loadingBar = itemView.findViewById(R.id.progressBar_loading);
            videoView = itemView.findViewById(R.id.videoView);
            // Keeps the display awake while this video surface is shown.
            videoView.setKeepScreenOn(true);
            decorLayout = itemView.findViewById(R.id.cl_decor);
            likeButton = itemView.findViewById(R.id.imv_like);
            likeNumText = itemView.findViewById(R.id.tv_like_num);
            replyButton = itemView.findViewById(R.id.imv_reply);
            replyNumText = itemView.findViewById(R.id.tv_reply_num);
            shareLayout = itemView.findViewById(R.id.imv_share);
            locationText = itemView.findViewById(R.id.tv_location);
            contentText = itemView.findViewById(R.id.tv_content);
            avatarView = itemView.findViewById(R.id.ca_avatar);
            usernameText = itemView.findViewById(R.id.tv_username);
            followButton = itemView.findViewById(R.id.btn_follow);
            followBgButton = itemView.findViewById(R.id.btn_follow_bg);
            topicLayout = itemView.findViewById(R.id.ll_topic);
            topicText = itemView.findViewById(R.id.tv_topic);
            giftButton = itemView.findViewById(R.id.imv_gift);
            rewardList = itemView.findViewById(R.id.rv_reward_list_player);
            playButton = itemView.findViewById(R.id.imv_play);
            likeView = itemView.findViewById(R.id.videoLikeView);
            redPacketView = itemView.findViewById(R.id.imv_red_packet);
            interceptorStub = itemView.findViewById(R.id.stub_interceptor);
            scrollHintStub = itemView.findViewById(R.id.stub_scroll_hint);
            pileLayoutField = itemView.findViewById(R.id.pileLayout);
            ipTextField = itemView.findViewById(R.id.tv_ip_address);
            likeHintStub = itemView.findViewById(R.id.stub_like_hint);
            infoLayout = itemView.findViewById(R.id.ll_info);
            optionLayout = itemView.findViewById(R.id.layout_option_list_player);
            seekBar = itemView.findViewById(R.id.seek_list_player);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            durationText = itemView.findViewById(R.id.duration_list_player);
            saySomethingText = itemView.findViewById(R.id.ll_say_something);
            // Uses the configured reply placeholder when one is set, otherwise the app's default
            // hint. It is read once per holder, so a later change reaches only holders created
            // after it.
            if (TextUtils.isEmpty(LoginManager.getInstance().getReplyPlaceholder())) {
                saySomethingText.setText(R.string.video_comment_hint);
            } else {
                saySomethingText.setText(LoginManager.getInstance().getReplyPlaceholder());
            }
            spaceView = itemView.findViewById(R.id.space_video_list);
            // Every holder gets the same params object, so all spacers share one height.
            spaceView.setLayoutParams(itemLayoutParams);
            // The avatar pile's left margin depends on the task progress widget at the moment the
            // holder is built: 44 dp when it is GONE, 105 dp when it is VISIBLE or INVISIBLE. A
            // holder built earlier keeps its margin even if the widget's visibility changes later.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pileLayoutField.getLayoutParams();
            if (taskProgress.getVisibility() == View.GONE) {
                params.leftMargin = DensityUtil.dp2px(context, 44);
            } else {
                params.leftMargin = DensityUtil.dp2px(context, 105);
            }
            pileLayoutField.setLayoutParams(params);
        }

        /**
         * Shows a fixed label instead of a number when the count is zero or the text does not
         * parse as an int. For example, "0", "" and "abc" all show the label, while "15" shows 15.
         */
        public void setLikeNum(String likeNum) {
            try {
                int likeCount = Integer.parseInt(likeNum);
                if (likeCount == 0) {
                    likeNumText.setText("点赞");
                } else {
                    likeNumText.setText("" + likeNum);
                }
            } catch (Exception e) {
                e.printStackTrace();
                likeNumText.setText("点赞");
            }
        }

        /**
         * Same rule as setLikeNum for the reply count: zero or text that does not parse shows a
         * fixed label, and any other integer shows as given.
         */
        public void setReplyNum(String replyNum) {
            try {
                int replyCount = Integer.parseInt(replyNum);
                if (replyCount == 0) {
                    replyNumText.setText("评论");
                } else {
                    replyNumText.setText(replyNum);
                }
            } catch (Exception e) {
                e.printStackTrace();
                replyNumText.setText("评论");
            }
        }

        public void setEntity(PaiNewDetailEntity entity) {
            this.entity = entity;
        }

        /**
         * Restyles the follow button. A value of 1 shows the followed text on the main colour at
         * 60% alpha and reveals the backing button; any other value shows the follow text on the
         * solid main colour and hides the backing button. The click listener is replaced only when
         * followListener is true. followAuthor passes false with null entity and holder, so the
         * listener set by bindFollow stays in place.
         */
        public void updateFollowState(int isFollowed, boolean followListener, PaiNewDetailEntity entity, VideoViewHolder holder) {
            followButton.setVisibility(View.VISIBLE);
            if (isFollowed == 1) {
                followButton.setText("已关注");
                followButton.setBgColor(ColorUtils.INSTANCE.withAlpha(ConfigHelper.getColorMainInt(context), 0.6f));
                followBgButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setText("关注");
                followButton.setBgColor(ConfigHelper.getColorMainInt(context));
                followBgButton.setVisibility(View.GONE);
            }
            if (followListener) {
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserDataManager.getInstance().isLogin()) {
                            followAuthor(entity, holder);
                        } else {
                            PrivacyPageOpener.open(context);
                            followLoginPending = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * The view type is the entity's own type field. onCreateViewHolder builds a video row for 127
     * and an ad row for 501, and a null entity is treated as 127.
     */
    @Override
    public int getItemViewType(int position) {
        if (entities != null && entities.get(position) != null) {
            return entities.get(position).getType();
        }
        return 127;
    }

    /**
     * Attached to each row's share button during bind, so rows bound before this call keep the
     * listener they had.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Video rows are bound in a fixed order: overlay, gestures, actions, metadata, reward button,
     * then reward list. A target_id of zero or less shows the overlay and hides the decor layer
     * that holds the actions; otherwise the overlay is hidden and the decor is shown. Ad rows only
     * record their entity and position here, and the ad loads on attach.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            PaiNewDetailEntity entity = entities.get(position);
            videoViewHolder.setEntity(entity);
            if (entity.getTarget_id() <= 0) {
                bindInterceptor(videoViewHolder);
                videoViewHolder.decorLayout.setVisibility(View.GONE);
            } else {
                hideInterceptor(videoViewHolder);
                videoViewHolder.decorLayout.setVisibility(View.VISIBLE);
            }
            // Gestures are bound before the actions, but both only set listeners, so their order
            // does not change what the row shows.
            bindGesture(videoViewHolder, entity);
            bindActions(videoViewHolder, entity);
            bindMeta(videoViewHolder, entity);
            bindReward(videoViewHolder, entity);
            bindRewardList(videoViewHolder, entity);
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder gdtViewHolder = (GdtViewHolder) holder;
            // The adapter position is stored on the holder and later passed to AdFailListener, so
            // it is the position as of this bind.
            gdtViewHolder.setAdEntity(entities.get(position).getGdtAdEntity());
            gdtViewHolder.setAdPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Only view types 127 and 501 create a holder. attachToRoot is false because RecyclerView adds
     * the item view to the list itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 127:
                holder = new VideoViewHolder(inflater.inflate(R.layout.item_pai_detail_video_list, parent, false));
                break;
            case 501:
                holder = new GdtViewHolder(inflater.inflate(R.layout.layout_video_detail_ad, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Work that needs a laid-out list happens here rather than in bind. Video rows rebind follow
     * and size their cover from the first attachment. Ad rows start loading, so an ad is requested
     * again each time its row scrolls back into view.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Running bindFollow again here picks up follow changes that followAuthor made to this
            // entity while the row was off screen, for example after following the same author
            // from another row.
            bindFollow(videoViewHolder, videoViewHolder.entity);
            // A post without attachments has nothing to size, so the cover is left as it was.
            if (videoViewHolder.entity.getAttaches() == null || videoViewHolder.entity.getAttaches().size() == 0) {
                return;
            }
            layoutCover(videoViewHolder, videoViewHolder.entity.getAttaches().get(0));
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder gdtViewHolder = (GdtViewHolder) holder;
            loadGdtAd(gdtViewHolder, gdtViewHolder.getAdEntity().getAndroid_ad_id(), gdtViewHolder.getAdPosition());
        }
    }

    /**
     * Detaching a video row drops its comment list reference. Detaching an ad row calls destroy on
     * the AdManager singleton, which takes no holder or ad argument.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).commentListView = null;
        } else if (holder instanceof GdtViewHolder) {
            AdManager.getInstance().destroy();
        }
    }

    /**
     * Removes any views left in the container from an earlier load before requesting the ad again.
     * A failed load reports the stored position to the listener; a successful one makes the ad's
     * root layout visible. Clicks and closes are ignored.
     */
    private void loadGdtAd(GdtViewHolder gdtViewHolder, String androidAdId, final int position) {
        gdtViewHolder.adContainer.removeAllViews();
        AdManager.getInstance().loadAd(context, androidAdId, gdtViewHolder.adContainer, new AdLoadListener() {
            @Override
            public void loadFail() {
                listener.onAdFail(position);
            }

            @Override
            public void onLoaded() {
                gdtViewHolder.rootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * True when the list is at least twice as tall as it is wide. A 1080×2340 list gives 2.17 and
     * counts as tall; a 1080×1920 list gives 1.78 and does not. With a width of 0 the float
     * division gives infinity, which counts as tall, or NaN when the height is also 0, which does
     * not.
     */
    private boolean isTallScreen() {
        int width = recyclerView.getWidth();
        int height = recyclerView.getHeight();
        return ((float) height / width) >= 2.0f;
    }

    /**
     * Tapping the avatar opens the author's direct link. The entity is captured by the listener,
     * so the tap follows the post bound most recently to this row.
     */
    private void bindAuthorAvatar(VideoViewHolder holder, PaiNewDetailEntity entity) {
        AvatarLoader.INSTANCE.loadAvatar(holder.avatarView, entity.getAuthor().getAvatar());
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileOpenUtils.open(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    /**
     * Empty content hides the text view. Otherwise the formatted text is laid out against a 290 dp
     * width and starts expanded or collapsed according to entity.isExpand. For target_type 2 the
     * expand and shrink state is stored back on the entity, so it survives rebinding. For other
     * types, expanding finishes any SystemPostActivity and opens the thread page instead.
     */
    private void bindContent(VideoViewHolder holder, PaiNewDetailEntity entity) {
        if (StringUtils.isEmpty(entity.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setContent(PhoneValidator.formatContent(context, holder.contentText, entity.getContent() + "", true, true)
                    , DensityUtil.dp2px(context, 290), entity.isExpand(), entity.getTarget_type() == 2);
            holder.contentText.setExpandListener(new ExpandTextView.ExpandListener() {
                @Override
                public void onExpand(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(true);
                    } else {
                        ActivityStack.finishActivity(SystemPostActivity.class);
                        // The thread link is the app's scheme string followed by the target id and
                        // reply id 0; for example, target 123 gives
                        // <scheme>://thread/?tid=123&replyid=0.
                        FileOpenUtils.open(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                }

                @Override
                public void onShrink(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(false);
                    }
                }
            });
            // Only target_type 1 makes the whole text open the thread. Other types clear any
            // listener left from an earlier bind.
            if (entity.getTarget_type() == 1) {
                holder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStack.finishActivity(SystemPostActivity.class);
                        FileOpenUtils.open(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                });
            } else {
                holder.contentText.setOnClickListener(null);
            }
        }
    }

    /**
     * Shows the name with a leading "@"; tapping it opens the same author link as the avatar.
     */
    private void bindUsername(VideoViewHolder holder, PaiNewDetailEntity entity) {
        holder.usernameText.setText("@" + entity.getAuthor().getUsername());
        holder.usernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileOpenUtils.open(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    /**
     * Fills the text and author parts of the row. bindFollow is called again on every attach, so
     * any follow change made here can be replaced when the row reattaches.
     */
    private void bindMeta(VideoViewHolder holder, PaiNewDetailEntity entity) {
        bindLocation(holder, entity);
        bindContent(holder, entity);
        bindAuthorAvatar(holder, entity);
        bindUsername(holder, entity);
        bindIpLocation(holder, entity);
        bindFollow(holder, entity);
        bindTopic(holder, entity);
    }

    /**
     * Only the first tag is shown and opened on tap; any further tags are ignored. A null or empty
     * tag list hides the topic row.
     */
    private void bindTopic(VideoViewHolder holder, PaiNewDetailEntity entity) {
        if (entity.getTags() != null && entity.getTags().size() > 0) {
            TopicEntity.DataEntity topic = entity.getTags().get(0);
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicText.setText("" + topic.getName());
            holder.topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FileOpenUtils.open(context, topic.getDirect(), false);
                }
            });
        } else {
            holder.topicLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Hides both follow buttons when is_followed is -1 or 1, or when the author is the logged-in
     * user. Otherwise it shows the follow button with a listener that follows when logged in, or
     * opens the privacy page and sets followLoginPending. After a successful follow,
     * updateFollowState shows the followed style, and the next attach hides the button through
     * this check.
     */
    private void bindFollow(VideoViewHolder holder, PaiNewDetailEntity entity) {
        if (entity.getAuthor().getIs_followed() == -1 || entity.getAuthor().getIs_followed() == 1
                || entity.getAuthor().getUser_id() == UserDataManager.getInstance().getUid()) {
            holder.followButton.setVisibility(View.GONE);
            holder.followBgButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserDataManager.getInstance().isLogin()) {
                        followAuthor(entity, holder);
                    } else {
                        PrivacyPageOpener.open(context);
                        followLoginPending = true;
                    }
                }
            });
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * One dialog is created from context on the first call and reused. Each later call only
     * changes its message and shows it again.
     */
    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = LoadingDialogHelper.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Disables the follow button and sends type 1 (follow) when is_followed is 0, or type 0 for
     * any other value. Only ret 0 changes state. onAfter re-enables the button and closes the
     * dialog. onFail and onOtherRet are empty, so in those cases the entity and the button keep
     * their old state.
     */
    public void followAuthor(PaiNewDetailEntity entity, VideoViewHolder holder) {
        holder.followButton.setEnabled(false);
        int type = 0;
        if (entity.getAuthor().getIs_followed() == 0) {
            type = 1;
            showProgress("关注中...");
        } else {
            showProgress("取关中...");
        }
        HttpClient.getInstance().create(AlbumApi.class).followUser(entity.getAuthor().getUser_id() + "", type).enqueue(
                new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> data) {
                        // is_followed is read before it is overwritten, so both the toast and the
                        // new value are the opposite of the old state; for example, 0 becomes 1
                        // with the follow-success toast.
                        if (data.getRet() == 0) {
                            if (entity.getAuthor().getIs_followed() == 0) {
                                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                                // Passing false keeps the listener bindFollow set, which is why
                                // null entity and holder are accepted here.
                                holder.updateFollowState(1, false, null, null);
                                entity.getAuthor().setIs_followed(1);
                            } else {
                                Toast.makeText(context, "取关成功", Toast.LENGTH_SHORT).show();
                                holder.updateFollowState(0, false, null, null);
                                entity.getAuthor().setIs_followed(0);
                            }
                            // Copies the new state to every loaded entity by the same author.
                            // Since nothing is notified, other visible rows show the change only
                            // on their next bind or attach.
                            int id = entity.getAuthor().getUser_id();
                            for (int i = 0; i < entities.size(); i++) {
                                PaiNewDetailEntity paiShortVideoEntity = entities.get(i);
                                if (paiShortVideoEntity.getAuthor() != null && paiShortVideoEntity.getAuthor().getUser_id() == id) {
                                    if (entity.getAuthor().getIs_followed() == 1) {
                                        paiShortVideoEntity.getAuthor().setIs_followed(1);
                                    } else {
                                        paiShortVideoEntity.getAuthor().setIs_followed(0);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        if (holder.followButton != null) {
                            holder.followButton.setEnabled(true);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> data, int ret) {

                    }

                    @Override
                    public void onFail(ResponseCall<BaseEntity<String>> call, Throwable throwable, int netCode) {

                    }
                }
        );
    }

    /**
     * reward_mode 1 shows the reward icon and opens RewardActivity. reward_mode 2 shows the gift
     * icon and opens GiftDialog. Any other value hides the button. Both modes refuse with a toast
     * when the author is the current user. A logged-out tap opens LoginActivity in mode 1 but the
     * privacy page in mode 2.
     */
    private void bindReward(VideoViewHolder holder, PaiNewDetailEntity entity) {
        if (entity.getReward_mode() == 1) {
            holder.giftButton.setVisibility(View.VISIBLE);
            holder.giftButton.setImageResource(R.mipmap.video_send_reward);
            holder.giftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserDataManager.getInstance().isLogin()) {
                        CommonUserEntity user = entity.getAuthor();
                        if (user.getUser_id() == UserDataManager.getInstance().getUid()) {
                            Toast.makeText(context, "不能给自己打赏哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reward data sent to RewardActivity: the author as recipient, target type
                        // 1 for thread posts and 2 for all others, an empty link, source 0, and
                        // the target id.
                        RewardDataEntity rewardDataEntity = new RewardDataEntity();
                        rewardDataEntity.setToUid(user.getUser_id());
                        if (entity.getTarget_type() == 1) {
                            rewardDataEntity.setTargetType(1);
                        } else {
                            rewardDataEntity.setTargetType(2);
                        }
                        rewardDataEntity.setTargetLink("");
                        rewardDataEntity.setTargetTid(entity.getTarget_id());
                        rewardDataEntity.setTargetSource(0);
                        rewardDataEntity.setNeedUrl(true);
                        Intent intent = new Intent(context, RewardActivity.class);
                        intent.putExtra("data", rewardDataEntity);
                        context.startActivity(intent);
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        } else if (entity.getReward_mode() == 2) {
            holder.giftButton.setVisibility(View.VISIBLE);
            holder.giftButton.setImageResource(R.mipmap.video_send_gift);
            holder.giftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserDataManager.getInstance().isLogin()) {
                        if (UserDataManager.getInstance().getUid() == entity.getAuthor().getUser_id()) {
                            Toast.makeText(context, "不能给自己送礼哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            GiftDialog giftDialog = new GiftDialog();
                            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
                            giftSourceEntity.setTargetId(entity.getTarget_id());
                            giftSourceEntity.setToUid(entity.getAuthor().getUser_id());
                            // As with rewards, only target_type 1 keeps type 1; every other target
                            // type is sent as 2.
                            if (entity.getTarget_type() == 1) {
                                giftSourceEntity.setType(1);
                            } else {

                                giftSourceEntity.setType(2);
                            }
                            giftDialog.showDialog(fragmentManager, giftSourceEntity);
                        }
                    } else {
                        PrivacyPageOpener.open(context);
                    }
                }
            });
        } else {
            holder.giftButton.setVisibility(View.GONE);
        }
    }

    private void bindActions(VideoViewHolder holder, PaiNewDetailEntity entity) {
        bindComment(holder, entity);
        bindLike(holder, entity);
        bindShare(holder);
        // Any non-zero has_package shows the red packet icon; 0 hides it.
        showRedPacket(holder, entity.getHas_package());
    }

    /**
     * Each bind builds a fresh horizontal, reversed layout manager and a new LeaderboardAdapter
     * for this row, and stores the adapter in the shared field so fillRewardAvatars fills it. The
     * total comes from reward_str parsed as an int. Empty text leaves it at 0, and text that fails
     * to parse falls back to the list size. For example, "12" gives 12, "abc" with a 5-item list
     * gives 5, and "" gives 0.
     */
    private void bindRewardList(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // With reverseLayout true and stackFromEnd false, the first item sits at the end edge,
        // which is the right side in left-to-right layouts.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        linearLayoutManager.setStackFromEnd(false);
        holder.rewardList.setLayoutManager(linearLayoutManager);
        rewardAdapter = new LeaderboardAdapter(context, new HashMap<>(), true);
        holder.rewardList.setAdapter(rewardAdapter);
        int count = 0;
        try {
            if (!TextUtils.isEmpty(entity.getReward_str())) {
                count = Integer.parseInt(entity.getReward_str());
            }
        } catch (Exception e) {
            if (entity.getReward_list() != null) {
                count = entity.getReward_list().size();
            }
        }
        fillRewardAvatars(entity.getReward_list(), count);
        // The "more" action opens RankListActivity for reward_mode 1 and GiftListActivity for
        // reward_mode 2; other modes do nothing. Returning null is how Java code returns
        // kotlin.Unit from a Function0.
        rewardAdapter.setOnMoreClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (entity.getReward_mode() == 1) {
                    Intent intent = new Intent(context, RankListActivity.class);
                    intent.putExtra("tid", entity.getTarget_id());
                    RewardDataEntity rewardDataEntity = new RewardDataEntity();
                    rewardDataEntity.setToUid(entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        rewardDataEntity.setTargetType(1);
                        intent.putExtra("type", 1);
                    } else {
                        rewardDataEntity.setTargetType(2);
                        intent.putExtra("type", 2);
                    }
                    rewardDataEntity.setTargetLink("");
                    rewardDataEntity.setTargetTid(entity.getTarget_id());
                    rewardDataEntity.setTargetSource(0);
                    rewardDataEntity.setNeedUrl(true);
                    intent.putExtra("data", rewardDataEntity);
                    context.startActivity(intent);
                } else if (entity.getReward_mode() == 2) {
                    Intent intent = new Intent(context, GiftListActivity.class);
                    intent.putExtra("target_id", entity.getTarget_id());
                    intent.putExtra("author_id", entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        intent.putExtra("from_type", 1);
                    } else {
                        intent.putExtra("from_type", 2);
                    }
                    // Started through the activity with request code 564, so the result is
                    // delivered to that activity's onActivityResult.
                    activity.startActivityForResult(intent, 564);
                }
                return null;
            }
        });
    }

    /**
     * Keeps at most the first three users, appends one userBean whose fields are all null, and
     * hands the list and realTotal to rewardAdapter. For example, five users give four entries,
     * three avatars plus the all-null one. A null or empty list leaves the adapter untouched. This
     * method writes into whichever row was bound last.
     */
    public void fillRewardAvatars(List<CommonUserEntity> list, int realTotal) {
        if (list != null && list.size() > 0) {
            int length = list.size();
            if (list.size() > 3) {
                length = 3;
            }
            List<userBean> avatarList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                CommonUserEntity item = list.get(i);
                userBean userBean = new userBean(item.getUser_id(), item.getUser_id(), item.getAvatar(), null, null, null, null, null, null, null, null);
                avatarList.add(userBean);
            }
            userBean userBean = new userBean(null, null, null, null, null, null, null, null, null, null, null);
            avatarList.add(userBean);
            rewardAdapter.setData(avatarList, realTotal);
        }
    }

    public void showRedPacket(VideoViewHolder viewHolder, int hasRed) {
        if (hasRed != 0) {
            viewHolder.redPacketView.setVisibility(View.VISIBLE);
            viewHolder.redPacketView.setImageResource(R.mipmap.icon_pai_red_packet);
        } else {
            viewHolder.redPacketView.setVisibility(View.GONE);
        }
    }

    /**
     * The hint text opens the reply composer through handleReply. The reply button opens a comment
     * list: VideoCommentListView when reply_url is empty, JsCommentListView otherwise. Each
     * successful reply raises the entity's reply_num by one and refreshes the label.
     */
    private void bindComment(VideoViewHolder holder, PaiNewDetailEntity entity) {
        holder.saySomethingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleReply(holder, entity, false);
            }
        });
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(entity.getReply_url())) {
                    // A new list is created on every tap and kept on the holder until the row
                    // detaches.
                    holder.commentListView = new VideoCommentListView();
                    holder.commentListView.setOnReplyListener(new VideoCommentListView.OnReplyListener() {
                        @Override
                        public void onReply(PaiReplyCallBackEntity response) {
                            int replyNum = entity.getReply_num() + 1;
                            entity.setReply_num(replyNum);
                            holder.setReplyNum(replyNum + "");
                        }
                    });
                    holder.commentListView.show(context, fragmentManager, entity.getTarget_id(), entity.getReply_num(), commentType, entity.getContent(), entity.getReply_anonymous_type(), entity.getAuthor().getUsername() + "(楼主)");
                } else {
                    // Fast repeated taps are filtered only on the reply-URL path.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    JsCommentListView jsCommentListView = new JsCommentListView(context, fragmentManager, entity.getReply_num(), entity.getTarget_id(), sourceTag, entity.getReply_url());
                    jsCommentListView.setForumId(entity.getForum_id());
                    Logger.d("小视频帖子实体" + JSON.toJSONString(entity));
                    jsCommentListView.setOnReplySuccess(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            int replyNum = entity.getReply_num() + 1;
                            entity.setReply_num(replyNum);
                            holder.setReplyNum(replyNum + "");
                            return null;
                        }
                    });
                    jsCommentListView.show();
                }
            }
        });
        // Shows the current count when the row binds; the reply listeners above keep it up to date
        // afterwards.
        holder.setReplyNum(entity.getReply_num() + "");
    }

    /**
     * The inflate listener is set before setVisibility, because setVisibility on an uninflated
     * ViewStub inflates it and fires the listener. After that first inflation, ViewStub forwards
     * setVisibility to the inflated overlay, which is how later binds and hideInterceptor show and
     * hide it again.
     */
    private void bindInterceptor(VideoViewHolder holder) {
        holder.interceptorStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub viewStub, View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // publishFailed is one adapter-wide flag, so every overlay shows the same
                        // toast once it is set.
                        if (publishFailed) {
                            Toast.makeText(context, "发布失败，请前往草稿箱查看", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        holder.interceptorStub.setVisibility(View.VISIBLE);
    }

    private void hideInterceptor(VideoViewHolder holder) {
        if (holder.interceptorStub != null) {
            holder.interceptorStub.setVisibility(View.GONE);
        }
    }

    /**
     * Uses whatever share listener is set at bind time, which may be null.
     */
    private void bindShare(VideoViewHolder holder) {
        holder.shareLayout.setOnClickListener(clickListener);
    }

    /**
     * A null location hides the label. Otherwise its text is shown, and a tap opens the map at its
     * latitude and longitude with that text as the label. The result callback does nothing.
     */
    private void bindLocation(VideoViewHolder holder, PaiNewDetailEntity entity) {
        if (entity.getLocation() == null) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(entity.getLocation().getString() + "");
            holder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapNavigator.Launcher.showLocation(context, entity.getLocation().getLat() + "", entity.getLocation().getLng() + "",
                            entity.getLocation().getString(), true, new DataCallback<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData data) {
                                }
                            });
                }
            });
        }
    }


    /**
     * Shows the IP location text only when it is non-empty.
     */
    private void bindIpLocation(VideoViewHolder holder, PaiNewDetailEntity entity) {
        String ipAddress = entity.getIp_location();
        if (TextUtils.isEmpty(ipAddress)) {
            holder.ipTextField.setVisibility(View.GONE);
        } else {
            holder.ipTextField.setVisibility(View.VISIBLE);
            holder.ipTextField.setText(ipAddress);
        }
    }

    /**
     * The tinted liked drawable is cached in a field and shared by every row. The button is made
     * unclickable until the like request's onAfter runs. The fast-click early return makes it
     * clickable again.
     */
    private void bindLike(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // Only is_liked 1 counts as liked; any other value shows the white icon.
        if (entity.getIs_liked() == 1) {
            if (likeDrawable == null) {
                likeDrawable = DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                        ConfigHelper.getColorMainInt(context));
            }
            holder.likeButton.setImageDrawable(likeDrawable);
        } else {
            holder.likeButton.setImageResource(R.mipmap.video_zan_white);
        }
        holder.setLikeNum("" + entity.getLike_num());
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.likeButton.setClickable(false);
                if (UserDataManager.getInstance().isLogin()) {
                    if (ClickUtils.isFastClick()) {
                        holder.likeButton.setClickable(true);
                        return;
                    }
                    likeWithAnimation(entity, holder, false);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    holder.likeButton.setClickable(true);
                    // Records that a like was attempted while logged out so the host can react
                    // after login.
                    likeLoginPending = true;
                }
            }
        });
    }

    public boolean isFollowLoginPending() {
        return followLoginPending;
    }

    public boolean isLikeLoginPending() {
        return likeLoginPending;
    }


    /**
     * Returns at once for a target_id of zero or less. Otherwise it disables the button, plays the
     * click animation, and when the animation ends flips the count, icon and is_liked from the
     * state captured beforehand, then sends the request. For example, a liked post with 10 likes
     * becomes 9, white icon, is_liked 0, and requestLike receives "10" for rollback.
     */
    public void likeWithAnimation(PaiNewDetailEntity entity, VideoViewHolder videHolder, boolean isComment) {
        if (entity.getTarget_id() <= 0) {
            return;
        }
        // The count before the change, as text. requestLike uses it to restore the count if the
        // server rejects the request.
        String likeNum = entity.getLike_num() + "";
        videHolder.likeButton.setEnabled(false);
        // Captured before the animation so the flip depends on the state at tap time, not on
        // anything that changes while the animation runs.
        final int originStatus = entity.getIs_liked();
        AnimatorSet hideAnim = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
        hideAnim.setTarget(videHolder.likeButton);
        hideAnim.start();
        hideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    // The count moves down one after a prior like and up one after a prior unlike,
                    // and never drops below zero. This inner likeNum shadows the string captured
                    // outside.
                    if (!("" + entity.getLike_num()).contains("w")) {
                        int likeNum = entity.getLike_num();
                        if (originStatus == 1) {
                            likeNum--;
                        } else if (originStatus == 0) {
                            likeNum++;
                        }
                        if (likeNum < 0) {
                            likeNum = 0;
                        }
                        entity.setLike_num(likeNum);
                        videHolder.setLikeNum(likeNum + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A state other than 0 or 1 leaves the icon and is_liked as they were, but the
                // request is still sent.
                if (originStatus == 1) {
                    videHolder.likeButton.setImageResource(R.mipmap.video_zan_white);
                    entity.setIs_liked(0);
                } else if (originStatus == 0) {
                    videHolder.likeButton.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                            ConfigHelper.getColorMainInt(context)));
                    entity.setIs_liked(1);
                }
                // This is the outer pre-change string, because the inner int is scoped to the
                // block above.
                requestLike(entity, videHolder, likeNum, isComment);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * Sends the new is_liked value. target_type 1 goes to the forum thread endpoint; every other
     * type goes to the post endpoint, with isComment sent as 1 or 0. On success the like is synced
     * through PostSyncHelper and recorded with PushAliasManager. onOtherRet undoes the change: the
     * count returns to oldLikeNum, clamped at zero, and the liked state and icon flip back.
     */
    private void requestLike(PaiNewDetailEntity entity, VideoViewHolder videHolder, String oldLikeNum, boolean isComment) {
        // Read after likeWithAnimation has flipped it, so this is the state being requested: 1 to
        // like, 0 to unlike.
        final int isLike = entity.getIs_liked();
        videHolder.likeButton.setEnabled(false);
        if (entity.getTarget_type() == 1) {
            HttpClient.getInstance().create(ForumApi.class).likeThread(isLike, entity.getAuthor().getUser_id()
                            + "", entity.getTarget_id() + "", entity.getContent() + "",
                    3).enqueue(new HttpCallback<BaseEntity<ThumbsUpEntity>>() {
                @Override
                public void onSuc(BaseEntity<ThumbsUpEntity> data) {
                    if (entity.getTarget_type() == 1) {
                        PostSyncHelper.syncLike(entity.getTarget_id(), isLike == 1 ? true : false);
                    } else {
                        if (isComment) {
                            if (data.getData() != null) {
                                videHolder.setLikeNum(oldLikeNum);
                                int num = Integer.parseInt(oldLikeNum);
                                entity.setLike_num(num >= 0 ? num : 0);
                            }
                        } else {
                            PostSyncHelper.syncLike(entity.getTarget_id(), isLike == 1 ? true : false);
                        }
                    }
                    // Records 1 for an unlike and 2 for a like, keyed by the current user id and
                    // the target id.
                    if (isLike == 0) {
                        PushAliasManager.getInstance().record(String.valueOf(UserDataManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 1);
                    } else {
                        PushAliasManager.getInstance().record(String.valueOf(UserDataManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 2);
                    }
                    // The thumbs-up feedback appears only when a thread post becomes liked.
                    if (isLike == 1) {
                        ThumbsUpHelper.show(data.getData());
                    }
                }

                @Override
                public void onAfter() {
                    // Restores both flags: enabled, cleared here and in likeWithAnimation, and
                    // clickable, cleared by the like button's listener.
                    videHolder.likeButton.setEnabled(true);
                    videHolder.likeButton.setClickable(true);
                }

                @Override
                public void onFail(ResponseCall<BaseEntity<ThumbsUpEntity>> call, Throwable throwable, int netCode) {

                }

                @Override
                public void onOtherRet(BaseEntity<ThumbsUpEntity> data, int ret) {
                    // oldLikeNum came from an int, so parseInt accepts it; the clamp keeps the
                    // restored count at zero or above.
                    videHolder.setLikeNum(oldLikeNum);
                    int num = Integer.parseInt(oldLikeNum);
                    entity.setLike_num(num < 0 ? 0 : num);
                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        videHolder.likeButton.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        videHolder.likeButton.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                                ConfigHelper.getColorMainInt(context)));
                    }
                }
            });
        } else {
            // The post endpoint gets the target id, 1 or 0 from isComment, and a fixed 1. Its
            // success path mirrors the thread path above but shows no thumbs-up feedback.
            HttpClient.getInstance().create(PaiApi.class).likePost(entity.getTarget_id() + "", isComment ? 1 : 0, 1).enqueue(new HttpCallback<BaseEntity<Void>>() {
                @Override
                public void onSuc(BaseEntity<Void> data) {
                    if (entity.getTarget_type() == 1) {
                        PostSyncHelper.syncLike(entity.getTarget_id(), isLike == 1 ? true : false);
                    } else {
                        if (isComment) {
                            if (data.getData() != null) {
                                videHolder.setLikeNum(oldLikeNum);
                                int num = Integer.parseInt(oldLikeNum);
                                entity.setLike_num(num >= 0 ? num : 0);
                            }
                        } else {
                            PostSyncHelper.syncLike(entity.getTarget_id(), isLike == 1 ? true : false);
                        }
                    }
                    if (isLike == 0) {
                        PushAliasManager.getInstance().record(String.valueOf(UserDataManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 1);
                    } else {
                        PushAliasManager.getInstance().record(String.valueOf(UserDataManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 2);
                    }
                }

                @Override
                public void onAfter() {
                    videHolder.likeButton.setEnabled(true);
                    videHolder.likeButton.setClickable(true);

                }

                @Override
                public void onFail(ResponseCall<BaseEntity<Void>> call, Throwable throwable, int netCode) {

                }

                @Override
                public void onOtherRet(BaseEntity<Void> data, int ret) {
                    videHolder.setLikeNum(oldLikeNum);
                    int num = Integer.parseInt(oldLikeNum);
                    entity.setLike_num(num < 0 ? 0 : num);
                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        videHolder.likeButton.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        videHolder.likeButton.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                                ConfigHelper.getColorMainInt(context)));
                    }
                }
            });
        }
    }

    /**
     * Posted to the RecyclerView so it runs after the pending layout pass, when the list and the
     * bottom bar have real sizes. On tall or large screens the video container's bottom margin
     * equals the bottom bar's height; otherwise it is 0. The params are reassigned only when the
     * margin changes, which avoids requesting a layout on every attach.
     */
    private void layoutCover(VideoViewHolder holder, CommonAttachEntity attach) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.videoContainer.getLayoutParams();
                int bottomHeight = 0;
                if (isTallScreen() || DensityUtil.isLargeScreen(context)) {
                    bottomHeight = holder.bottomLayout.getHeight();
                }
                if (params.bottomMargin != bottomHeight) {
                    params.bottomMargin = bottomHeight;
                    holder.videoContainer.setLayoutParams(params);
                }
                bindCover(holder, attach, recyclerView.getWidth(), recyclerView.getHeight() - bottomHeight);
            }
        });
    }

    /**
     * Large screens, and videos at least as wide as they are tall, use FIT_CENTER. Portrait videos
     * are scaled to the screen width: if that height plus 32 dp is below the screen height minus
     * 85 dp, the cover is fitted, otherwise cropped. At density 3 on a 1080×2400 screen the limit
     * is 2145. A 720×1280 video scales by 1.5 to 1920, plus 96 gives 2016, so it is fitted. A
     * 720×1600 video gives 2496, so it is cropped.
     */
    private void bindCover(VideoViewHolder holder, CommonAttachEntity attach, int parentWidth, int parentHeight) {
        if (DensityUtil.isLargeScreen(context)) {
            holder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            if (attach.getWidth() >= attach.getHeight()) {
                holder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                int screenWidth = DensityUtil.getScreenWidth(activity);
                int screenHeight = DensityUtil.getScreenHeight(activity) - DensityUtil.dp2px(context, 45 + 40);
                int fillTargetHeight = (Double.valueOf(NumberUtils.INSTANCE.divide(screenWidth, attach.getWidth(), 1) * attach.getHeight())).intValue() + DensityUtil.dp2px(context, 32);
                if (fillTargetHeight < screenHeight) {
                    holder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }
        // Concatenating with "" means a String is always passed, even when thumb_url is null, in
        // which case it is the text "null".
        ImageLoader.INSTANCE.loadImage(holder.cover, "" + attach.getThumb_url());
    }

    /**
     * Rows without attachments skip this, so no new touch listener is set. Otherwise each bind
     * builds a new GestureDetector for the video surface. A double tap plays the heart at the
     * touch point and likes the post only when it is not yet liked and the like button is enabled;
     * it never unlikes. A single tap toggles playback based on the fragment's shared player state.
     */
    private void bindGesture(final VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        if (entity.getAttaches() == null || entity.getAttaches().size() <= 0) {

        } else {
            GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true for the down event is what lets the detector receive the rest
                    // of the gesture, so double and single taps can be recognised.
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (videoViewHolder.likeHintStub != null) {
                        videoViewHolder.likeHintStub.setVisibility(View.GONE);
                    }
                    if (UserDataManager.getInstance().isLogin()) {
                        // Centres the heart view on the touch point; for example, a tap at x=500
                        // with a 200 px wide view sets X to 400.
                        videoViewHolder.likeView.setX(e.getX() - videoViewHolder.likeView.getWidth() / 2);
                        videoViewHolder.likeView.setY(e.getY() - videoViewHolder.likeView.getHeight() / 2);
                        videoViewHolder.likeView.playLikeAnimation();
                        if (entity.getIs_liked() == 0) {
                            // The enabled check skips a new like while an earlier one is animating
                            // or waiting on the server, because likeWithAnimation and requestLike
                            // keep the button disabled until onAfter.
                            if (videoViewHolder.likeButton.isEnabled()) {
                                likeWithAnimation(entity, videoViewHolder, false);
                            }
                        }
                    } else {
                        PrivacyPageOpener.open(context);
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // State 3 pauses playback and shows the play icon, state 4 resumes and hides
                    // it, and any other state does nothing. The state is a static field on
                    // NewDetailVideoFragment, so it is shared by every row.
                    if (NewDetailVideoFragment.playerState == 3) {
                        VideoPlayerManager.INSTANCE.pause();
                        videoViewHolder.playButton.setVisibility(View.VISIBLE);
                    } else if (NewDetailVideoFragment.playerState == 4) {
                        VideoPlayerManager.INSTANCE.resume();
                        videoViewHolder.playButton.setVisibility(View.GONE);
                    }
                    return super.onSingleTapConfirmed(e);
                }
            });
            videoViewHolder.videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return detector.onTouchEvent(motionEvent);
                }
            });
        }
    }

    public void setCommentType(int type) {
        commentType = type;
    }

    /**
     * Logged-out users are sent to the privacy page, and the reply stops when
     * FaceAuthLimitUtil.isLimited(1) is true. Posts without reply_url use the shared
     * VideoCommentView and sync the new reply through PostSyncHelper; other posts use the shared
     * JsReplyView with replyConfig. Either way, a successful reply adds one to reply_num.
     * isSecondReply is passed only to the native dialog.
     */
    private void handleReply(VideoViewHolder holder, PaiNewDetailEntity entity, boolean isSecondReply) {
        if (UserDataManager.getInstance().isLogin()) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            if (TextUtils.isEmpty(entity.getReply_url())) {
                if (commentView == null) {
                    commentView = new VideoCommentView();
                }
                // The success listener is set again on every call, so it always refers to the
                // holder and entity of the latest post being replied to.
                commentView.showDialog(fragmentManager, entity.getTarget_id(), 0, entity.getAuthor().getUsername() + "(楼主)", entity.getContent(), isSecondReply, entity.getReply_anonymous_type());
                commentView.setOnReplySuccessListener(new Function1<PaiReplyCallBackEntity, Unit>() {
                    @Override
                    public Unit invoke(PaiReplyCallBackEntity response) {
                        int replyNum = entity.getReply_num() + 1;
                        holder.setReplyNum(replyNum + "");
                        entity.setReply_num(replyNum);
                        PostSyncHelper.syncReply(entity.getTarget_id(), response.getReply().getData());
                        return null;
                    }
                });
            } else {
                // The JS reply config is built only once. Its title and anonymous setting are
                // updated for each post replied to.
                if (jsReplyView == null) {
                    jsReplyView = new JsReplyView();
                    replyConfig = new ReplyConfig();
                    replyConfig.page_title_pre = "回复 ";
                    replyConfig.page_title_after = entity.getAuthor().getUsername() + "(楼主)";
                    if (TextUtils.isEmpty(LoginManager.getInstance().getReplyPlaceholder())) {
                        replyConfig.contentPlaceholder = context.getResources().getString(R.string.video_comment_hint);
                    } else {
                        replyConfig.contentPlaceholder = LoginManager.getInstance().getReplyPlaceholder();
                    }
                    replyConfig.hideUser = entity.getReply_anonymous_type();
                    replyConfig.login = 0;
                    replyConfig.content = 1;
                    replyConfig.style = 0;
                    replyConfig.emoticon = 1;
                    replyConfig.at = 1;
                    replyConfig.attach = 3;
                    replyConfig.filter_type = 1;
                    replyConfig.callBackName = "";
                    replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                }
                replyConfig.page_title_after = entity.getAuthor().getUsername() + "(楼主)";
                replyConfig.hideUser = entity.getReply_anonymous_type();
                jsReplyView.showWithParams(fragmentManager, replyConfig, null, true, 0, entity.getForum_id(), entity.getTarget_id(),
                        "0", entity.getAuthor().getUid() + "", "0", entity.getContent(), null);
                jsReplyView.setReplyListener(new JsReplyView.ReplyListener() {
                    @Override
                    public void onReply(PaiReplyCallBackEntity response) {
                        int replyNum = entity.getReply_num() + 1;
                        holder.setReplyNum(replyNum + "");
                        entity.setReply_num(replyNum);
                    }
                });
            }
        } else {
            PrivacyPageOpener.open(context);
        }
    }

    /**
     * 添加更多数据
     */
    public void addData(List<PaiNewDetailEntity> list) {
        // Appends after the current last item and notifies only the new range; for example, with
        // 10 items and 5 added, positions 10 to 14 are inserted.
        int startIndex = entities.size();
        entities.addAll(list);
        notifyItemRangeInserted(startIndex, list.size());
    }

    /**
     * Removes only the first entity with that target id. When none matches, indexOfTargetId
     * returns -1 and nothing changes.
     */
    public void removeByTargetId(int tid) {
        int index = indexOfTargetId(tid);
        if (index >= 0) {
            entities.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Linear scan that returns the first position whose target_id matches, or -1 when none does.
     */
    public int indexOfTargetId(int tid) {
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getTarget_id() == tid) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An out-of-range position throws from List.get.
     */
    public PaiNewDetailEntity getItem(int position) {
        return entities.get(position);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<PaiNewDetailEntity> getData() {
        return entities;
    }

    /**
     * 删除指定位置的短视频
     */
    public void removeItem(int position) {
        // Negative positions are ignored; a position at or past the size throws from List.remove.
        if (position >= 0) {
            entities.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * URL of the first attachment, or an empty string when the post has none. The position must be
     * in range.
     */
    public String getAttachPlayUrl(int position) {
        List<CommonAttachEntity> attachList = entities.get(position).getAttaches();
        if (attachList != null && attachList.size() != 0) {
            return attachList.get(0).getUrl();
        } else {
            return "";
        }
    }

    /**
     * Width of the first attachment, or 0 when there is none.
     */
    public int getAttachWidth(int position) {
        List<CommonAttachEntity> attachList = entities.get(position).getAttaches();
        if (attachList != null && attachList.size() != 0) {
            return attachList.get(0).getWidth();
        } else {
            return 0;
        }
    }

    /**
     * Height of the first attachment, or 0 when there is none.
     */
    public int getAttachHeight(int position) {
        List<CommonAttachEntity> attachList = entities.get(position).getAttaches();
        if (attachList != null && attachList.size() != 0) {
            return attachList.get(0).getHeight();
        } else {
            return 0;
        }
    }

    /**
     * Any exception, such as a null author or an out-of-range position, yields an empty string.
     */
    public String getAuthorDirect(int position) {
        try {
            return entities.get(position).getAuthor().getDirect();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Used only when the reply button opens a JsCommentListView, so it should be set before such a
     * list is opened.
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * The flag cannot be turned back off. Overlays that are already shown also pick it up, since
     * their listener reads it at tap time.
     */
    public void setPublishFailed() {
        this.publishFailed = true;
    }

}
