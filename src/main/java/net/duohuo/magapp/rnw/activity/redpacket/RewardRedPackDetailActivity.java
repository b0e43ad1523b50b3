/*
 * Shows the detail screen of a reward red packet whose EnvelopeDetail arrives in the intent, so
 * nothing is fetched. init binds the views and picks one of three MoveGroupView modes: one when
 * the packet has story items, and otherwise one each for a plain or a custom cover. It then shows
 * or hides each text block by which fields are empty and by the status. A listener on
 * MoveGroupView cross-fades the cover, banner and brand bar while the body slides, and starts or
 * stops the banner loop on open and close. The static listener stored by navToActivity is called
 * once with an empty string in onDestroy, which tells the caller the screen has closed.
 */
package net.duohuo.magapp.rnw.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qfui.banner.indicator.NormalIndicator;
import com.qfui.banner.view.BannerViewPager;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.utilslibrary.SpanUtils;

import com.core.base.callback.listener.DataListener;
import app.utils.common.DensityUtil;
import common.tools.util.ActivityStack;
import lib.core.util.StringUtils;

import lib.tools.data.user.UserDataManager;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import lib.image.transform.blur.BlurTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.My.RedPacketListActivity;
import net.duohuo.magapp.rnw.activity.My.wallet.MyWalletDetailActivity;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.wedgit.AlignedImageView;

import app.module.main.core.util.FileOpenUtils;

public class RewardRedPackDetailActivity extends BaseActivity implements View.OnClickListener, CustomAdapt {

    public ImageView ivBack;
    public ImageView ivShare;
    public AlignedImageView ivPicBg;
    public ImageView ivLogger;
    public ImageView ivPicBlue;
    public RelativeLayout llBody;
    public LinearLayout llBottomBody;
    public MoveGroupView moveGroupView;
    public RelativeLayout rlHistory;
    public RelativeLayout rlBrandName;
    public RelativeLayout rlTopBody;
    public TextView tvBrandName;
    public TextView tvStoryTitle;
    public TextView tvStoryDesc;
    public TextView tvAwardDesc;
    public TextView tvBrandDesc;
    public TextView tvPacketName;
    public TextView tvAwardNameMiddle;
    public TextView tvOtherJiangli;
    public TextView tvReplyJiangli;
    public TextView tvExpire;
    public LinearLayout tvGoToAccount;
    public TextView tvMoney;
    public BannerViewPager bannerViewPager;
    public NormalIndicator indicatorItemHeadline;
    /**
     * Read once in init and used as the base of every proportional height and margin below; it
     * stays 0 until init runs.
     */
    public int screenHeight = 0;
    public ImageView ivBrandName;
    public RelativeLayout rlTop;
    /**
     * Static, so it is shared by all instances: opening a second detail screen replaces the
     * listener stored by the first.
     */
    public static DataListener<String> dataListener;
    public EnvelopeDetail detail;//当前页数据

    /**
     * Only hides the loading view shown at the start of init, because the data already came with
     * the intent.
     */
    private void getData() {
        mLoadingView.dismissLoadingView();
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    /**
     * Returning false makes the AutoSize library scale this screen by its height rather than its
     * width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * The listener goes into the static field, not the intent, and fires once when the activity is
     * destroyed. init reads the packet back with getSerializableExtra, so this entry point must be
     * used.
     */
    public static void navToActivity(Context context, EnvelopeDetail envelopeDetail, DataListener<String> dataListener) {
        Intent mIntent = new Intent(context, RewardRedPackDetailActivity.class);
        mIntent.putExtra("data", envelopeDetail);
        RewardRedPackDetailActivity.dataListener = dataListener;
        context.startActivity(mIntent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward_red_pack_detail);
        setSlideBack();
        // Dismissed again by getData at the end of init.
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }

        screenHeight = DensityUtil.getScreenHeight(ActivityStack.getTopActivity());
        rlTop = findViewById(R.id.rl_top);
        tvGoToAccount = findViewById(R.id.tv_go_to_account);
        ivShare = findViewById(R.id.iv_share);
        ivBrandName = findViewById(R.id.iv_brand_name);
        tvStoryTitle = findViewById(R.id.tv_story_title);
        llBody = findViewById(R.id.ll_body);
        llBottomBody = findViewById(R.id.ll_bottom_body);
        ivBack = findViewById(R.id.iv_back);
        ivPicBg = findViewById(R.id.iv_pic_bg);
        ivLogger = findViewById(R.id.iv_logger);
        ivPicBlue = findViewById(R.id.iv_pic_blue);
        moveGroupView = findViewById(R.id.move_group_view);
        rlTopBody = findViewById(R.id.rl_top_body);
        rlHistory = findViewById(R.id.rl_history);
        rlBrandName = findViewById(R.id.rl_brand_name);
        tvBrandDesc = findViewById(R.id.tv_brand_desc);
        tvStoryDesc = findViewById(R.id.tv_story_desc);
        tvAwardDesc = findViewById(R.id.tv_award_desc);
        tvBrandName = findViewById(R.id.tv_brand_name);
        tvPacketName = findViewById(R.id.tv_packet_name);
        tvAwardNameMiddle = findViewById(R.id.tv_award_name_middle);
        tvOtherJiangli = findViewById(R.id.tv_other_jiangli);
        tvReplyJiangli = findViewById(R.id.tv_reply_jiangli);
        tvExpire = findViewById(R.id.tv_expire);
        tvGoToAccount = findViewById(R.id.tv_go_to_account);
        tvMoney = findViewById(R.id.tv_money);
        bannerViewPager = findViewById(R.id.banner);
        indicatorItemHeadline = findViewById(R.id.indicator_item_headline);

        // Every branch below dereferences detail, so init needs the "data" extra that
        // navToActivity sets.
        detail = (EnvelopeDetail) getIntent().getSerializableExtra("data");
        tvAwardNameMiddle.getPaint().setFakeBoldText(true);

        // The cover is fully visible by default. The story branch sets it to 0 so the banner shows
        // first, and onSlide fades it back in.
        ivPicBg.setAlpha(1f);
        //有故事时逻辑
        if (detail.getStory_items() != null && detail.getStory_items().size() > 0) {
            // Story mode: the top area takes 75% of the screen, e.g. 2000 px screen gives 1500 px.
            // The bottom body starts dimmed to 0.5, the same state the open() callback sets.
            moveGroupView.bindMoveView(llBody, 2, 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopBody.getLayoutParams();
            layoutParams.height = (int) ((screenHeight * 0.75));
            rlTopBody.setLayoutParams(layoutParams);
            ivBrandName.setVisibility(View.VISIBLE);
            adjustBannerLayout();
            rlBrandName.setVisibility(View.GONE);
            llBottomBody.setAlpha(0.5f);
            bannerViewPager.startLoop();
            ivPicBg.setAlpha(0f);
            // While the panel is open, tapping the dimmed body closes it.
            llBottomBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//有轮播下面的数据区域点击时 关闭
                    if (moveGroupView.isOpened()) {
                        moveGroupView.close();
                    }
                }
            });
        } else {
            ivBrandName.setVisibility(View.GONE);
            //纯色背景
            if (detail.getCustom_cover() == 0) {
                rlBrandName.setVisibility(View.GONE);
                moveGroupView.bindMoveView(llBody, 0, -(int) ((DensityUtil.getScreenHeight(ActivityStack.getTopActivity())) * 0.3));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopBody.getLayoutParams();
                layoutParams.height = (int) ((screenHeight * 0.45));
                rlTopBody.setLayoutParams(layoutParams);
            } else {//创意背景
                // Creative cover: mode 1 with no offset and the same 45% top area.
                moveGroupView.bindMoveView(llBody, 1, 0);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopBody.getLayoutParams();
                layoutParams.height = (int) ((screenHeight * 0.45));
                rlTopBody.setLayoutParams(layoutParams);
            }
        }


        if (StringUtils.isEmpty(detail.getAward_desc())) {//奖励描述
            tvAwardDesc.setVisibility(View.GONE);
        } else {//否则显示
            tvAwardDesc.setVisibility(View.VISIBLE);
            tvAwardDesc.setText(detail.getAward_desc());
        }

        if (StringUtils.isEmpty(detail.getBrand_logo())) {//品牌图片
            ivLogger.setVisibility(View.GONE);
        } else {//否则显示
            ivLogger.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(detail.getBrand_logo()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(mContext, 3), 0))).into(ivLogger);
        }

        if (StringUtils.isEmpty(detail.getStory_desc())) {//故事描述
            // INVISIBLE keeps the description's space in the layout, where the other empty fields
            // use GONE.
            tvStoryDesc.setVisibility(View.INVISIBLE);
        } else {//否则显示
            tvStoryDesc.setVisibility(View.VISIBLE);
            tvStoryDesc.setText(detail.getStory_desc());
        }

        if (StringUtils.isEmpty(detail.getBrand_name())) {//品牌名称
            // Without a brand name, the app name is shown instead.
            tvBrandName.setText(getResources().getString(R.string.app_name));
        } else {//否则显示
            tvBrandName.setText(detail.getBrand_name());
        }

        if (StringUtils.isEmpty(detail.getStory_title())) {//故事标题
            tvStoryTitle.setVisibility(View.GONE);
        } else {//否则显示
            tvStoryTitle.setVisibility(View.VISIBLE);
            tvStoryTitle.setText(detail.getStory_title());
        }

        tvBrandDesc.setText(detail.getPacketName());
        tvPacketName.setText(detail.getBrand_desc());
        tvPacketName.getPaint().setFakeBoldText(true);


        // Status 7 is the expired case. The amount, other-award and account link are hidden and
        // replaced by a message that contains a clickable link to the packet list.
        if (detail.getStatus() == 7) {//超过领取时限
            tvMoney.setVisibility(View.GONE);
            tvOtherJiangli.setVisibility(View.GONE);
            tvGoToAccount.setVisibility(View.GONE);
            tvExpire.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod, the ClickableSpan in the text below would not receive
            // taps.
            tvExpire.setMovementMethod(LinkMovementMethod.getInstance());
            tvExpire.setText(new SpanUtils().append("该红包已过期。如已领取，\n可在“").append("红包记录").setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent mIntent = new Intent(mContext, RedPacketListActivity.class);
                    mIntent.putExtra("type", 0);
                    ActivityStack.getTopActivity().startActivity(mIntent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link is drawn in its own colour with no underline.
                    ds.setColor(Color.parseColor("#507DAF"));
                    ds.setUnderlineText(false);
                }

            }).append("”中查看。").create());
        } else {
            // A non-empty empty-notice replaces all award views with the notice text. This branch
            // is reached only when the status is not 7.
            if (!StringUtils.isEmpty(detail.getAward_empty_notice())) {//如果有该值就显示  先判断情况 状态正常才显示这些
                tvMoney.setVisibility(View.GONE);
                tvAwardNameMiddle.setVisibility(View.GONE);
                tvOtherJiangli.setVisibility(View.GONE);
                tvGoToAccount.setVisibility(View.GONE);
                tvExpire.setVisibility(View.VISIBLE);
                tvExpire.setText(detail.getAward_empty_notice());
            } else {
                // Normal case: the account link is always shown, and each award field appears only
                // if its value is non-empty.
                tvExpire.setVisibility(View.GONE);

                tvGoToAccount.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(detail.getAward_name())) {
                    tvMoney.setVisibility(View.GONE);
                } else {//否则显示
                    tvMoney.setVisibility(View.VISIBLE);
                    // The amount is bold and followed by its unit at 13 sp.
                    tvMoney.setText(new SpanUtils().append(detail.getAward_name()).setBold().append(detail.getAward_name_unit()).setFontSize(13, true).create());
                }

                if (StringUtils.isEmpty(detail.getAward_sub_name())) {//其他奖励
                    tvOtherJiangli.setVisibility(View.GONE);
                } else {//否则显示
                    tvOtherJiangli.setVisibility(View.VISIBLE);
                    tvOtherJiangli.setText(detail.getAward_sub_name());
                }

                if (StringUtils.isEmpty(detail.getAward_name_middle())) {
                    tvAwardNameMiddle.setVisibility(View.GONE);
                } else {//否则显示
                    tvAwardNameMiddle.setVisibility(View.VISIBLE);
                    tvAwardNameMiddle.setText(detail.getAward_name_middle());
                }
            }
        }


        // The footer line is shown only when the packet supplies one.
        if (!StringUtils.isEmpty(detail.getFoot())) {//回复奖励
            tvReplyJiangli.setVisibility(View.VISIBLE);
            tvReplyJiangli.setText(detail.getFoot());
        } else {//否则隐藏
            tvReplyJiangli.setVisibility(View.GONE);
        }

        // The history row appears only when a link exists; tapping it opens the link through
        // FileOpenUtils.
        if (!StringUtils.isEmpty(detail.getLink())) {//历史
            rlHistory.setVisibility(View.VISIBLE);
        } else {//否则隐藏
            rlHistory.setVisibility(View.GONE);
        }

        // These callbacks keep the top-area views in step with the sliding body.
        moveGroupView.setViewStateListener(new MoveGroupView.ViewStateListener() {
            @Override
            public void onBoundary() {//达到了边界
                // Reaching a boundary restores the bottom body to full opacity.
                llBottomBody.setAlpha(1f);
            }

            @Override
            public void onSlide(float percent) {//percent在0-1之间
                // A cross-fade: at percent 0.25 the cover and brand bar are at 0.25, while the
                // banner and indicator are at 0.75.
                ivPicBg.setAlpha(percent);
                bannerViewPager.setAlpha(1 - percent);
                indicatorItemHeadline.setAlpha(1 - percent);
                rlBrandName.setAlpha(percent);
            }

            @Override
            public void close() {//关闭
                // Closing shows the brand bar, which calls open() when tapped, and stops the
                // banner loop. open() below reverses all three steps.
                rlBrandName.setVisibility(View.VISIBLE);
                llBottomBody.setAlpha(1f);
                bannerViewPager.stopLoop();
            }

            @Override
            public void open() {//打开
                rlBrandName.setVisibility(View.GONE);
                llBottomBody.setAlpha(0.5f);
                bannerViewPager.startLoop();
            }
        });

        // The cover is loaded as a bitmap into a custom target, so the MATRIX scale and bottom
        // alignment are applied after the image is set.
        Glide.with(mContext).asBitmap().load(detail.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ivPicBg.setImageBitmap(resource);
                ivPicBg.setScaleType(ImageView.ScaleType.MATRIX);
                ivPicBg.setAlignType(AlignedImageView.AlignType.BOTTOM);
            }
        });

        ivShare.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvGoToAccount.setOnClickListener(this);
        rlBrandName.setOnClickListener(this);
        rlHistory.setOnClickListener(this);

        getData();
    }

    /**
     * Called only from the story branch, so story items are non-empty and get(0) has an item.
     * Story type 2 gives a full-height banner. Type 1 gives a framed banner over a blurred copy of
     * the first image.
     */
    private void adjustBannerLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerViewPager.getLayoutParams();
        if (detail.getStory_type() == 2) {
            layoutParams.topMargin = 0;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            bannerViewPager.setLayoutParams(layoutParams);


            RelativeLayout.LayoutParams layoutParamsPoint = (RelativeLayout.LayoutParams) indicatorItemHeadline.getLayoutParams();
            // Indicator bottom margin is 17.7% of the screen, e.g. 354 px on a 2000 px screen.
            layoutParamsPoint.bottomMargin = (int) (((float) screenHeight) * 0.177f);
            indicatorItemHeadline.setLayoutParams(layoutParamsPoint);

            RelativeLayout.LayoutParams layoutParamsDesc = (RelativeLayout.LayoutParams) tvStoryDesc.getLayoutParams();
            // The larger 10% margin is used exactly when the history row is visible; without a
            // link the margin is 5.6%.
            if (StringUtils.isEmpty(detail.getLink())) {
                layoutParamsDesc.bottomMargin = (int) (((float) screenHeight) * 0.056f);
            } else {
                layoutParamsDesc.bottomMargin = (int) (((float) screenHeight) * 0.1f);
            }
            tvStoryDesc.setLayoutParams(layoutParamsDesc);
        }

        if (detail.getStory_type() == 1) {//有背景图片的故事
            RelativeLayout.LayoutParams layoutParamsPoint = (RelativeLayout.LayoutParams) indicatorItemHeadline.getLayoutParams();
            layoutParamsPoint.bottomMargin = (int) (((float) screenHeight) * 0.177f);
            indicatorItemHeadline.setLayoutParams(layoutParamsPoint);

            // On a 2000 px screen the banner sits 380 px from the top and is 692 px tall.
            layoutParams.topMargin = (int) (((float) screenHeight) * 0.190f);
            layoutParams.height = (int) (((float) screenHeight) * 0.346f);
            bannerViewPager.setLayoutParams(layoutParams);

            // The first story image, blurred with radius 25 and sampling 8, becomes the backdrop
            // behind the framed banner.
            Glide.with(mContext).load(detail.getStory_items().get(0).url).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8))).into(ivPicBlue);


            RelativeLayout.LayoutParams layoutParamsDesc = (RelativeLayout.LayoutParams) tvStoryDesc.getLayoutParams();
            layoutParamsDesc.bottomMargin = (int) (((float) screenHeight) * 0.1f);
            tvStoryDesc.setLayoutParams(layoutParamsDesc);
        }

        // The offscreen limit equals the item count, so every page stays alive while the banner
        // loops.
        bannerViewPager.setOffscreenPageLimit(detail.getStory_items().size());
        // Each page is inflated from red_packet_history_item and filled by bindBannerItem.
        bannerViewPager.setData(((BaseActivity) mContext).getLifecycle(), detail.getStory_items(), R.layout.red_packet_history_item, (view, image, position) -> {
                    bindBannerItem(view, (EnvelopeDetail.MyImage) image, position);
                }
        ).setIndicator(indicatorItemHeadline);//传入一个NormalIndicator对象用于指示器展示

        // A single image gets no indicator.
        if (detail.getStory_items().size() > 1) {
            indicatorItemHeadline.setVisibility(View.VISIBLE);
        } else {
            indicatorItemHeadline.setVisibility(View.GONE);
        }
    }

    private void bindBannerItem(View view, EnvelopeDetail.MyImage item, int position) {
        ImageView ivPic = view.findViewById(R.id.iv_pic);
        // The item is looked up again in detail by position, and its url is loaded into the page's
        // image.
        EnvelopeDetail.MyImage image = detail.getStory_items().get(position);
        Glide.with(mContext).load(image.url).into(ivPic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The share icon opens the login screen when the user is logged out, and the wallet
            // detail screen otherwise.
            case R.id.iv_share:
                Intent intent;
                if (!UserDataManager.getInstance().isLogin()) {//如果用户未登录需要跳转登录
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, MyWalletDetailActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.rl_brand_name:
                // Tapping the brand bar, which is visible only while the panel is closed, reopens
                // the panel.
                moveGroupView.open();
                break;
            case R.id.rl_history:
                FileOpenUtils.open(mContext, detail.getLink(), true);
                break;
            case R.id.tv_go_to_account:
                // Opens the same packet list, with type 0, as the link in the expired message.
                Intent mIntent = new Intent(mContext, RedPacketListActivity.class);
                mIntent.putExtra("type", 0);
                ActivityStack.getTopActivity().startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener fires once with an empty string. The static reference is then cleared, so
        // it does not hold the caller after this screen is gone.
        if (dataListener != null) {
            dataListener.getData("");
            dataListener = null;
        }
    }

    @Override
    public void setAppTheme() {

    }
}
