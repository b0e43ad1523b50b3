/*
 * Rebuilds the post from the PublishForumPageData extra: forum name and title, then each block's
 * text followed by its pictures, loaded by url. publish sends that same object, and the publishing
 * flag lets only one request run at a time. On success the main tab screen is brought forward and
 * this screen closes. A server refusal shows the server's text, and a failure shows a fixed
 * message.
 */
package net.duohuo.magapp.rnw.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

import common.base.core.api.ForumApi;
import common.base.core.network.rx.HttpCallback;
import common.base.core.network.rx.SchedulerTransformers;
import lib.common.http.HttpClient;
import lib.image.loader.ImageLoader;
import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.newforum.entity.ForumPreviewResultData;

/**
 * Shows a post as it will read (forum, title, its blocks' text and pictures in order); "发布" sends
 * it to the server and goes back to the main screen once the server took it.
 */
public class ForumPreviewActivity extends BaseActivity {
    private PublishForumPageData data;
    /**
     * Set when a request starts and cleared in onAfter, so repeated taps on publish send one
     * request.
     */
    private boolean publishing;

    public static void navToActivity(Context context, PublishForumPageData publishForumPageData) {
        context.startActivity(new Intent(context, ForumPreviewActivity.class).putExtra("data", publishForumPageData));
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_preview);
        // Cast back from the Serializable put in by navToActivity; publish sends this object as it
        // is.
        data = (PublishForumPageData) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_forum_name)).setText(data.forum_name);
        ((TextView) findViewById(R.id.tv_title)).setText(data.title);
        LinearLayout llContent = findViewById(R.id.ll_content);
        for (ForumItemEntity item : data.items_data) {
            TextView tvText = new TextView(this);
            tvText.setText(item.content);
            llContent.addView(tvText);
            // A block without attachments still shows its text; only the pictures are skipped.
            if (item.attaches == null) {
                continue;
            }
            for (CommonAttachEntity attach : item.attaches) {
                ImageView ivImage = new ImageView(this);
                ivImage.setAdjustViewBounds(true);
                // Full width, wrapped height and adjusted bounds let each picture keep its aspect
                // ratio.
                llContent.addView(ivImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageLoader.INSTANCE.loadImage(ivImage, attach.getUrl());
            }
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());
    }

    private void publish() {
        if (publishing) {
            return;
        }
        publishing = true;
        HttpClient.getInstance().create(ForumApi.class).publishForum(data)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new HttpCallback<ForumPreviewResultData>() {
                    @Override
                    public void onSuccess(ForumPreviewResultData result) {
                        Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                        // With CLEAR_TOP, if a main tab screen is already in the task, every
                        // activity above it is closed.
                        startActivity(new Intent(mContext, MainTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }

                    @Override
                    public void onOtherRet(BaseEntity baseEntity, int ret) {
                        // A reply the server rejected shows the server's own message.
                        Toast.makeText(mContext, baseEntity.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Throwable e, int httpCode) {
                        Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        // Lets another tap publish again, for example after a failure.
                        publishing = false;
                    }
                });
    }
}
