package lib.base.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.common.base.api.AlbumApi;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

import common.base.core.http.HttpCallback;
import i.e0.a.z.v.ShareCallback;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import network.ResponseCall;
import s.b.a.a.e0.dialog.ShareDialog;
import s.b.a.a.n.FollowEvent;

/**
 * Shares a page to another app (WeChat, its moments, QQ, Qzone, Weibo). The platforms' share SDKs
 * can't be had here, so the share goes to the platform's app through the system's send action: the
 * title, text and link, or, for a page without a link, the picture set. The share's id, picture
 * address, scene, kind and mini program parameters are the SDKs' and go unused here.
 */
public class ShareHelper {
    /**
     * The packages the send intent is bound to. If the platform's app is missing, the share ends
     * in a toast.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIBO = "com.sina.weibo";

    private final Context context;
    private final String title;
    private final String url;
    private final String desc;
    private final String shareWord;
    private Bitmap bitmap;

    public ShareHelper(Context context, String shareId, String title, String url, String desc, String image, int shareScene,
                       int shareType, Object wxParams, String shareWord) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.desc = desc;
        this.shareWord = shareWord;
    }

    /** The picture shared when the page has no link. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void shareToWechat() {
        share(WECHAT, "微信");
    }

    /**
     * The same intent as shareToWechat. Likewise, shareToQzone sends the same intent as shareToQq.
     */
    public void shareToMoments() {
        share(WECHAT, "微信");
    }

    public void shareToQq() {
        share(QQ, "QQ");
    }

    public void shareToQzone() {
        share(QQ, "QQ");
    }

    public void shareToWeibo() {
        share(WEIBO, "微博");
    }

    private void share(String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(packageName);
        // The picture is shared only when there is no link and a bitmap was set. Otherwise text is
        // sent, even when a bitmap is present.
        if (TextUtils.isEmpty(url) && bitmap != null) {
            // The bitmap is first saved to the device's images, and the saved item's uri is what
            // gets sent. null means the save failed, and nothing is sent.
            String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, desc);
            if (saved == null) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(saved));
        } else {
            StringBuilder text = new StringBuilder();
            for (String part : new String[]{title, desc, url, shareWord}) {
                if (!TextUtils.isEmpty(part)) {
                    // Non-empty parts are joined by newlines. For example, title T, an empty desc
                    // and url U give "T\nU".
                    text.append(text.length() > 0 ? "\n" : "").append(part);
                }
            }
            intent.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装" + appName, Toast.LENGTH_SHORT).show();
        }
    }
    // The share sheet of a user's home page (Builder, show): the platforms, and for another user
    // unfollow and the blacklist, which the sheet's callback hears.
    private int shareScene;
    private boolean showUnfollow, showBlacklist, followed;
    private ShareCallback shareCallback;

    public static class Builder {
        private final Context context;
        private final int shareScene;
        private boolean showUnfollow, showBlacklist;

        public Builder(Context context, int shareScene) {
            this.context = context;
            this.shareScene = shareScene;
        }

        /** Reporting goes to no report service here. */
        public Builder setShowReport(boolean showReport) {
            return this;
        }

        public Builder setShowUnfollow(boolean showUnfollow) {
            this.showUnfollow = showUnfollow;
            return this;
        }

        public Builder setShowBlacklist(boolean showBlacklist) {
            this.showBlacklist = showBlacklist;
            return this;
        }

        /** Reporting the author goes to no report service here. */
        public Builder setShowAuthor(boolean showAuthor) {
            return this;
        }

        public ShareHelper build() {
            // The share fields stay null; only the sheet's fields are set below.
            ShareHelper helper = new ShareHelper(context, null, null, null, null, null, shareScene, 0, null, null);
            helper.shareScene = shareScene;
            helper.showUnfollow = showUnfollow;
            // A user offered unfollow starts as followed, until setFollowed or a successful
            // unfollow changes that.
            helper.followed = showUnfollow;
            helper.showBlacklist = showBlacklist;
            return helper;
        }
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /** Shows the sheet for what is shared and the user it belongs to (local). */
    public void show(ShareEntity shareEntity, final LocalShareEntity local, Bitmap bitmap) {
        final ShareDialog dialog = new ShareDialog.Builder(context, shareScene).build();
        LinearLayout items = dialog.findViewById(R.id.ll_custom_share);
        // Unfollow shows only while followed. The blacklist item's label and action follow local's
        // state when the sheet opens.
        if (showUnfollow && followed) {
            addItem(dialog, items, R.string.share_unfollow, v -> unfollow(local.getId()));
        }
        if (showBlacklist) {
            addItem(dialog, items, local.isInBlacklist() ? R.string.share_remove_blacklist : R.string.share_add_blacklist, v -> {
                if (local.isInBlacklist()) {
                    // shareCallback must be set before the blacklist item is tapped.
                    shareCallback.onRemoveBlacklist();
                } else {
                    shareCallback.onAddBlacklist();
                }
            });
        }
        dialog.showDialog(shareEntity, bitmap);
    }

    private void addItem(final ShareDialog dialog, LinearLayout items, int label, final View.OnClickListener action) {
        Button button = new Button(context);
        button.setText(label);
        // The sheet is dismissed before the item's action runs.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            action.onClick(v);
        });
        items.addView(button);
    }

    /** The logged-in user no longer follows uid; the user's screens hear it as a FollowEvent. */
    private void unfollow(final String uid) {
        // followUser with 0 for uid. followed is cleared and the event posted only when the
        // request succeeds.
        HttpClient.getInstance().create(AlbumApi.class).followUser(uid, 0).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                followed = false;
                // The event carries uid and the same 0 as the request.
                MyApplication.getBus().post(new FollowEvent(uid, 0, true));
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                Toast.makeText(context, entity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<String>> call, Throwable error, int httpCode) {
                Toast.makeText(context, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
