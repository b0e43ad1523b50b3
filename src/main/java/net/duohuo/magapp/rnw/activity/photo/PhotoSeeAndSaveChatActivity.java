/*
 * Shows chat photo previews in a swipeable pager with an optional 1-based counter. init reads the
 * list, start position and hide flag either from a view URI's query, with photo_list as JSON, or
 * from intent extras. If no photos result, it finishes with a toast; otherwise it runs initView
 * and then setViewPager. The back key dismisses the loading dialog made in initView before it lets
 * the activity finish. The adapter gets a ChatHandler through which a message can close the
 * screen.
 */
package net.duohuo.magapp.rnw.activity.photo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import lib.base.common.widget.dialog.LoadingDialogHelper;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.photo.adapter.PhotoSeeAndSaveChatAdapter;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.wedgit.MultiTouchViewPager;

public class PhotoSeeAndSaveChatActivity extends BaseActivity {
    public List<PhotoPreviewEntity> photoList;
    private int position = 0;

    @BindView(R.id.viewpager)
    public MultiTouchViewPager viewpager;
    @BindView(R.id.tv_num)
    public TextView tv_num;

    @BindView(R.id.img)
    public ImageView imageView;


    public boolean hideNum = false;

    @SuppressLint("SetTextI18n")
    private void initView() {
        if (hideNum) {
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.VISIBLE);
        }
        tv_num.setText((this.position + 1) + "/" + photoList.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                tv_num.setText((position + 1) + "/" + photoList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        progressDialog = LoadingDialogHelper.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载原图");
        // The offscreen limit equals the list size, so each page stays loaded once created.
        viewpager.setOffscreenPageLimit(photoList.size());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photoseeandsave_chat);
        ButterKnife.bind(this);
        setSlideBack();
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (null != uri) {
                // Parsing runs in order, so a missing or non-numeric position throws after the
                // list is set, leaving position at 0 and hide_num unread.
                try {
                    photoList = JSON.parseArray(uri.getQueryParameter("photo_list")).toJavaList(PhotoPreviewEntity.class);
                    position = Integer.parseInt(uri.getQueryParameter("position"));
                    hideNum = uri.getBooleanQueryParameter("hide_num", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // The list is expected under photo_list, as navToActivity stores it; a failed cast
                // is only logged, and the empty check below then finishes the screen.
                photoList = (List<PhotoPreviewEntity>) getIntent().getExtras().get("photo_list");
            } catch (Exception e) {
                e.printStackTrace();
            }
            position = getIntent().getExtras().getInt("position", 0);
            hideNum = getIntent().getBooleanExtra("hide_num", false);
        }

        if (photoList == null || photoList.isEmpty()) {
            Toast.makeText(mContext, "图片不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initView();

        setViewPager();
    }


    @Override
    public void onBackPressed() {

        // Back first closes the loading dialog if it is showing; only the next press finishes.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else {
            finish();
        }

    }


    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    /**
     * Starts this screen with the extra keys that the non-URI branch of init reads; the list must
     * be Serializable at runtime or the cast throws ClassCastException.
     */
    public static void navToActivity(Context context, List<PhotoPreviewEntity> photoList, int position, boolean hideNum) {
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        intent.putExtra("photo_list", (Serializable) photoList);
        intent.putExtra("position", position);
        intent.putExtra("hide_num", hideNum);
        context.startActivity(intent);
    }


    private ProgressDialog progressDialog;
    private PhotoSeeAndSaveChatAdapter pagerAdapter;

    private void setViewPager() {
        viewpager.setVisibility(View.VISIBLE);
        pagerAdapter = new PhotoSeeAndSaveChatAdapter(this, photoList, new ChatHandler(this));
        viewpager.setAdapter(pagerAdapter);
        // The adapter is attached before the start page is selected.
        viewpager.setCurrentItem(position);
    }


    /**
     * Handler given to the adapter: message 1203 finishes the activity if the weak reference still
     * holds it, and other messages are ignored.
     */
    public class ChatHandler extends Handler {

        private final WeakReference<PhotoSeeAndSaveChatActivity> activityRef;

        public ChatHandler(PhotoSeeAndSaveChatActivity activity) {
            activityRef = new WeakReference<PhotoSeeAndSaveChatActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1203) {
                PhotoSeeAndSaveChatActivity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

}
