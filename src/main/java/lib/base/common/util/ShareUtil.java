/*
 * Opens the system app chooser with the entity's title and share link as plain text.
 */
package lib.base.common.util;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.entity.webview.ShareEntity;

/** Shares through the device's other apps. */
public class ShareUtil {
    public static void shareToOtherApp(Context context, ShareEntity entity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
        // The title and link are joined by one space; title "News" and link L give "News L".
        intent.putExtra(Intent.EXTRA_TEXT, entity.getTitle() + " " + entity.getShareLink());
        context.startActivity(Intent.createChooser(intent, entity.getTitle()));
    }
}
