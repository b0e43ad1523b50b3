package lib.base.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runtime permission helpers: whether the storage group is held, and the dialog that sends the
 * user to the settings for a permission denied for good.
 */
public class PermissionUtils {

    public static boolean hasStoragePermission(Context context) {
        // Every permission in the list must be held; an empty list counts as held.
        for (String permission : i.r.a.f_2.a_2.a) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** type 1: storage. goSetting runs on "去设置", cancel on "取消". */
    public static void showGoSettingDialog(Context context, int type, String message, Function0<Unit> goSetting, Function0<Unit> cancel) {
        // A null or empty message falls back to a text chosen by type. Not cancelable, so only one
        // of the two buttons closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message == null || message.isEmpty() ? (type == 1 ? "请在设置中允许读取存储" : "请在设置中开启权限") : message)
                .setCancelable(false)
                .setPositiveButton("去设置", (dialog, which) -> goSetting.invoke())
                .setNegativeButton("取消", (dialog, which) -> cancel.invoke())
                .show();
    }
}
