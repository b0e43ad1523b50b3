/*
 * Shows a full-screen pager of photos and videos passed in through an Intent, with a top bar that
 * shows an "n/total" counter, a delete button and swipe-to-go-back. A caller starts it through
 * navToActivity, which stores the callback in a static field and puts the list and starting index
 * in the Intent. init then binds views, reads the extras, builds the adapter and wires the
 * listeners, in that order because the listeners use the adapter. Each page change releases the
 * shared VideoPlayManager and prepares the new page's VideoPlayView if it has one. A delete
 * reports the index to the callback before removing the entry.
 */
package net.duohuo.magapp.rnw.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qianfanyun.base.entity.photo.FileEntity;

import common.base.core.callback.data.DataCallback;
import lib.core.common.util.video.VideoPlayManager;

import java.io.Serializable;
import java.util.List;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.photo.adapter.NewSelectPhotoAdapter;
import net.duohuo.magapp.rnw.activity.video.VideoPlayView;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.wedgit.MultiTouchViewPager;
import net.duohuo.magapp.rnw.wedgit.slideback.SwipePanel;

public class PhotoAndVideoPreviewActivity extends BaseActivity {
    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String SEE_SELECTED_IMAGE_POSITION = "position";
    /**
     * Static so navToActivity can hand it over before the activity exists; it is cleared in
     * onBackPressed. It receives the pager index of each deleted item.
     */
    private static DataCallback<Integer> selectCallback;
    private List<FileEntity> files;
    /**
     * Index of the page on screen, kept in step by onPageSelected and read by onResume to restart
     * a video.
     */
    private int currentPosition = 0;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.tv_select)
    public TextView tv_select;
    @BindView(R.id.rl_finish)
    public RelativeLayout rl_finish;
    @BindView(R.id.btn_del)
    public Button btn_del;

    @BindView(R.id.viewpager)
    public MultiTouchViewPager viewpager;

    private NewSelectPhotoAdapter adapter;

    private void initListeners() {

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the index before removal, so it still points at the same item
                // in the caller's list.
                if (selectCallback != null) {
                    selectCallback.getData(viewpager.getCurrentItem());
                }
                // With two or more items the pager stays open on a neighbouring page. Removing the
                // only remaining item closes the screen instead; for example, with one file left a
                // delete removes it and finishes.
                if (files.size() > 1) {
                    files.remove(viewpager.getCurrentItem());
                    adapter.notifyDataSetChanged();
                    // The counter is the current index plus one over the new size, so it is
                    // 1-based for the reader.
                    tv_select.setText(viewpager.getCurrentItem() + 1 + "/" + files.size());

                    if (adapter.pageViews.get(currentPosition) instanceof VideoPlayView) {
                        ((VideoPlayView) adapter.pageViews.get(viewpager.getCurrentItem())).prepare();
                    }
                } else {
                    files.remove(viewpager.getCurrentItem());
                    adapter.notifyDataSetChanged();
                    finish();
                }
            }
        });
        adapter.setOnPhotoClickListener(new NewSelectPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                // A negative translation means the bar sits above the screen and is hidden, so
                // each tap toggles it.
                if (rlTop.getTranslationY() < 0) {
                    animateTopBarIn();
                } else {
                    animateTopBarOut();
                }
            }
        });
    }

    /**
     * 显示顶部条
     */
    private void animateTopBarIn() {
        // Posted so getHeight is read after layout. The bar is first moved up by its own height
        // and then slid back to zero over 300 ms.
        rlTop.post(new Runnable() {
            @Override
            public void run() {
                rlTop.setTranslationY(-rlTop.getHeight());
                rlTop.animate().translationY(0)
                        .setDuration(300).start();
            }
        });
    }

    /**
     * 移除顶部条
     */
    private void animateTopBarOut() {
        rlTop.post(new Runnable() {
            @Override
            public void run() {
                // Slides the bar up by its full height, leaving translationY negative, which the
                // photo click listener reads as hidden.
                rlTop.animate().translationY(-rlTop.getHeight())
                        .setDuration(300).start();
            }
        });
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectphoto);
        // Binding must follow setContentView and come before loadIntentData, which writes to
        // tv_select.
        ButterKnife.bind(this);

        setActivitySlidrCanBack();

        loadIntentData();
        // Must run after loadIntentData, because it registers on the adapter created there.
        initListeners();
    }

    public static void navToActivity(Context context, List<FileEntity> url, int position, DataCallback<Integer> callback) {
        selectCallback = callback;
        Intent intent = new Intent(context, PhotoAndVideoPreviewActivity.class);
        // Cast so the list fits putExtra with a Serializable value; loadIntentData casts it back
        // to a List.
        intent.putExtra(IMAGE_URL, (Serializable) url);
        intent.putExtra(SEE_SELECTED_IMAGE_POSITION, position);
        context.startActivity(intent);
    }

    private void loadIntentData() {
        currentPosition = getIntent().getIntExtra(SEE_SELECTED_IMAGE_POSITION, 0);
        files = (List<FileEntity>) getIntent().getSerializableExtra(IMAGE_URL);
        try {
            tv_select.setText(currentPosition + 1 + "/" + files.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        setViewPager();
    }

    private void setViewPager() {
        adapter = new NewSelectPhotoAdapter(this, this, files, currentPosition);
        // The offscreen limit equals the list size, so no page is torn down while the user swipes.
        viewpager.setOffscreenPageLimit(files.size());
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any playing video before the new page's VideoPlayView is prepared, so only
                // the page on screen plays.
                VideoPlayManager.instance.release();
                currentPosition = position;
                if (adapter.pageViews.get(currentPosition) instanceof VideoPlayView) {
                    ((VideoPlayView) adapter.pageViews.get(currentPosition)).prepare();
                }
                tv_select.setText(currentPosition + 1 + "/" + files.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewpager.setCurrentItem(currentPosition);
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @Override
    public void onBackPressed() {
        // Cleared so the static field no longer holds the caller's callback after the screen
        // closes.
        selectCallback = null;
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player once the activity is destroyed.
        VideoPlayManager.instance.release();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prepares the current video again on return, since onStop paused the shared player.
        if (adapter.pageViews.get(currentPosition) instanceof VideoPlayView) {
            ((VideoPlayView) adapter.pageViews.get(currentPosition)).prepare();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        VideoPlayManager.instance.pause();
    }

    /**
     * 设置activity左滑返回
     */
    public void setActivitySlidrCanBack() {
        setSlideBack(new SwipePanel.OnSlideBackListener() {
            @Override
            public void onSlideBack(SwipePanel panel, int direction) {
                // Closes the panel with animation, then goes back through onBackPressed, which
                // also clears the callback.
                panel.close(true);
                onBackPressed();
            }
        });
    }
}
