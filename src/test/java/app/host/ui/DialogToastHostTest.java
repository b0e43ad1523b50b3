/*
 * Checks that the PlatformHost from HostBridge shows a toast with the given text, and that a
 * confirm dialog runs its confirm action when the positive button is clicked. The two actions
 * append "ok" or "cancel" to a builder, so the result shows which one ran.
 */
package app.host.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DialogToastHostTest {

    @Test
    public void theNovelSdksHostShowsToastsAndConfirmDialogs() {
        shadowOf(Looper.getMainLooper()).idle(); // the SDK start of MyApplication
        PlatformHost host = HostBridge.getInstance().getPlatform();
        host.showToast("已加入书架", null);
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder ran = new StringBuilder();
        host.showConfirmDialog(activity, "购买", "购买本章？", "确定", "取消",
                () -> { ran.append("ok"); return Unit.INSTANCE; }, () -> { ran.append("cancel"); return Unit.INSTANCE; });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main looper before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", ran.toString());
    }
}
