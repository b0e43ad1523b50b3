package lib.base.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shares a page to another app (WeChat, its moments, QQ, Qzone, Weibo). The platforms' share SDKs
 * can't be had here, so the share goes to the platform's app through the system's send action: the
 * title, text and link, or, for a page without a link, the picture set. The share's id, picture
 * address, scene, kind and mini program parameters are the SDKs' and go unused here.
 */
public class ShareHelper {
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
        if (TextUtils.isEmpty(url) && bitmap != null) {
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
                    text.append(text.length() > 0 ? "\n" : "").append(part);
                }
            }
            intent.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装" + appName, Toast.LENGTH_SHORT).show();
        }
    }
}
