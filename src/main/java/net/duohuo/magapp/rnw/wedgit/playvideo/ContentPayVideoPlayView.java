/*
 * A view that either plays a paid video or locks it. setVideoData picks the state. The lock
 * layout's visibility is the only record of that state, and isLocked and togglePlay read it. buy
 * takes the payment, then fetches the video detail again and passes the first item back into
 * setVideoData, which keeps the lock or removes it and starts playback. onLandscape saves the
 * portrait height and onPortrait puts it back. Detaching releases the player.
 */
package net.duohuo.magapp.rnw.wedgit.playvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

import billing.PayService;
import common.base.core.api.VideoApi;
import common.base.core.callback.data.DataCallback;
import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.entity.infoflowmodule.ContentPayVideoInfo;
import net.duohuo.magapp.rnw.entity.infoflowmodule.InfoFlowVideoEntity;
import net.duohuo.magapp.rnw.fragment.video.PayContentVideoDetailActivity;
import network.ResponseCall;

/**
 * The paid video's own player: plays the video's file from its progress, a tap pauses or plays on.
 * A video that needs paying and that the server doesn't count as bought stays locked: no file is
 * played, the price and a buy button are shown; buying goes to the payment provider and, once it
 * answers paid, the server is asked again whether the video is now bought.
 */
public class ContentPayVideoPlayView extends FrameLayout {
    private final AliyunRenderView videoView;
    private final View lockLayout;
    private final TextView priceView;
    private final TextView playButton;
    private final View shareIcon;
    /**
     * The view starts in portrait. Only onLandscape and onPortrait change this flag.
     */
    private boolean portrait = true;
    /**
     * Written only by onLandscape, so it stays 0 until the first switch to landscape.
     */
    private int portraitHeight;
    /**
     * Set by setVideoData. buy uses it both for the payment order name and for the detail request.
     */
    private String videoId;

    public ContentPayVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_content_pay_video_play, this, true);
        videoView = findViewById(R.id.video_pay_play);
        lockLayout = findViewById(R.id.ll_pay_lock);
        priceView = findViewById(R.id.tv_pay_price);
        playButton = findViewById(R.id.tv_pay_play);
        shareIcon = findViewById(R.id.iv_pay_share);
        // The buy button is the lock's only way forward. A tap starts the payment flow.
        findViewById(R.id.btn_pay_buy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    public void setVideoData(ContentPayVideoInfo video, String videoId) {
        this.videoId = videoId;
        // A video is locked only when need_pay is exactly 1 and is_buy is not 1. Any other
        // need_pay value plays. The early return leaves the player with no source.
        if (video.getNeed_pay() == 1 && video.getIs_buy() != 1) { // to be bought before it plays
            lockLayout.setVisibility(VISIBLE);
            priceView.setText("本视频需付费观看 ¥" + video.getPrice());
            return;
        }
        lockLayout.setVisibility(GONE);
        // The progress is captured for the prepared listener. A seek happens only when it is above
        // 0, so 0 plays from the start.
        final long progress = video.getCurrentProgress();
        // The listeners are attached before setDataSource so they are already in place when the
        // player gets ready. The cast fixes the lambda's type as MediaPlayer.OnPreparedListener.
        videoView.setOnPreparedListener((MediaPlayer.OnPreparedListener) mp -> {
            if (progress > 0) {
                videoView.seekTo(progress);
            }
            videoView.start();
        });
        // When playback ends the play button shows again, and a tap on it calls start.
        videoView.setOnCompletionListener((MediaPlayer.OnCompletionListener) mp -> playButton.setVisibility(VISIBLE));
        videoView.setDataSource(video.getVideo_url());
    }

    public boolean isLocked() {
        return lockLayout.getVisibility() == VISIBLE;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    private void togglePlay() {
        // While locked, taps on the video and on the play button do nothing.
        if (isLocked()) {
            return;
        }
        // The play button shows exactly when playback was paused by a tap.
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setVisibility(VISIBLE);
        } else {
            videoView.start();
            playButton.setVisibility(GONE);
        }
    }

    private void buy() {
        // The order name is "video-" plus the id, so videoId "42" gives "video-42". Any result
        // other than PAID shows the provider's text as a toast and stops.
        PayService.pay("video-" + videoId, (resultCode, resultText) -> {
            if (resultCode != PayService.PAID) {
                Toast.makeText(getContext(), resultText, Toast.LENGTH_SHORT).show();
                return;
            }
            HttpClient.getInstance().create(VideoApi.class).getVideoDetail(videoId, "0")
                    .enqueue(new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                        @Override
                        public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                            // Takes the first head module's data, converts it to
                            // InfoFlowVideoEntity and passes its first item to setVideoData. That
                            // unlocks the video if the server now reports it as bought.
                            InfoFlowVideoEntity video = PayContentVideoDetailActivity.getInfoFlowEntity(
                                    entity.getData().getHead().get(0).getData(), InfoFlowVideoEntity.class);
                            setVideoData(video.getItems().get(0), videoId);
                        }

                        @Override
                        public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                        }

                        @Override
                        public void onFail(ResponseCall<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        }

                        @Override
                        public void onAfter() {
                        }
                    });
        });
    }

    /**
     * Makes the share icon visible. Each call replaces the click listener, and a tap calls the
     * callback with null.
     */
    public void setShareIconVisiable(final DataCallback callback) {
        shareIcon.setVisibility(VISIBLE);
        shareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.getData(null);
            }
        });
    }

    public boolean isPortrait() {
        return portrait;
    }

    /** Fills the screen in landscape. */
    public void onLandscape() {
        portrait = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        // The current height is saved before it is replaced by MATCH_PARENT, so onPortrait can
        // restore it.
        portraitHeight = params.height;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
    }

    public void onPortrait() {
        portrait = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = portraitHeight;
        setLayoutParams(params);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is released before the superclass detaches.
        videoView.release();
        super.onDetachedFromWindow();
    }
}
