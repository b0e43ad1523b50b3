/*
 * Tests the streamer's form, StartLiveActivity, against the Backend rule's live server. open
 * builds the activity and runs pending main-looper work. intent gives the bare intent that tests
 * extend with a status extra and a LiveBean. The tests cover six cases: start refused at the SDK
 * licence toast, a reserved show's filled and locked form, a show running elsewhere, the location
 * control, goods picked before the show, and the reserve picker handing on to start. The goods are
 * kept in SpUtil under goods.
 */
package net.duohuo.magapp.rnw.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qianfanyun.base.entity.LocationResultEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import common.base.core.location.LocationHelper;
import common.tools.util.storage.SpUtil;
import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.entity.live.LiveBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartLiveActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static StartLiveActivity open(Intent intent) {
        StartLiveActivity activity = Robolectric.buildActivity(StartLiveActivity.class, intent).setup().get();
        // Runs work posted during setup, such as a dialog shown on open, so callers can inspect it
        // at once.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), StartLiveActivity.class);
    }

    /** The form as MainTabActivity's 开直播 entry opens it; the streaming SDK's licence can't be had, so start is refused and no show begins. */
    @Test
    public void startFromTheMainScreenStopsAtTheSdkLicence() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        LinearLayout entries = main.findViewById(R.id.ll_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Clicks every entry whose text is the start-live string, casting each child to
            // Button.
            if (main.getString(R.string.start_live).contentEquals(((Button) entries.getChildAt(i)).getText())) {
                entries.getChildAt(i).performClick();
            }
        }
        StartLiveActivity activity = open(shadowOf(main).getNextStartedActivity());
        activity.getBinding().layoutBeforePort.etTitleStartliveBeforePort.setText("周末读书会");
        assertEquals(View.GONE, activity.getBinding().layoutBeforePort.ivTitleStartliveBeforePort.getVisibility());
        activity.getBinding().layoutBeforePort.rlStartStartliveBeforePort.performClick();
        // Start is refused at the licence check, so the server holds no shows and the processing
        // layout stays gone.
        assertEquals("请申请鉴权sdk", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.live.shows.isEmpty());
        assertEquals(View.GONE, activity.getBinding().layoutProcessing.rlStartliveProcessing.getVisibility());
    }

    /** A reserved show (status 0) fills the form, counts down to its start and locks the form meanwhile. */
    @Test
    public void reservedShowCountsDown() {
        // start_time is in seconds, an hour ahead of now, so after the first tick the countdown
        // reads 00:59 followed by seconds.
        LiveBean live = new Gson().fromJson("{\"data\":{\"id\":3,\"title\":\"夜读\",\"introduce\":\"读诗\",\"product_num\":\"2\",\"start_time\":\""
                + (System.currentTimeMillis() / 1000 + 3600) + "\"}}", LiveBean.class);
        StartLiveActivity activity = open(intent().putExtra("status", 0).putExtra("live", live));
        assertEquals("夜读", activity.getBinding().layoutBeforePort.etTitleStartliveBeforePort.getText().toString());
        // The bulletin counter reads length over the 60-character limit; the introduce text here
        // is 2 characters.
        assertEquals("2/60", activity.getBinding().layoutBeforePort.tvBulletinNumStartliveBeforePort.getText().toString());
        // product_num is shown as the goods count.
        assertEquals("2", activity.getBinding().layoutBeforePort.tvGoodsNumStartliveBeforePort.getText().toString());
        // A reserved show locks the title field.
        assertFalse(activity.getBinding().layoutBeforePort.etTitleStartliveBeforePort.isEnabled());
        Backend.waitFor(() -> activity.getBinding().layoutBeforePort.tvReserveTimeStartliveBeforePort.getText().toString().startsWith("00:59:"));
        activity.getBinding().layoutBeforePort.rlReserveStartliveBeforePort.performClick();
        // Reserving again is refused with an already-reserved toast.
        assertEquals("您已经预约过了", ShadowToast.getTextOfLatestToast());
    }

    /** Another device's show is running (status 1): restarting here ends it at the server; cancelling leaves. */
    @Test
    public void runningShowElsewhereIsEndedOrLeft() throws Exception {
        // The server holds a running show with an empty popularity list, and the status 1 extra
        // makes the activity ask about it on open.
        backend.server.live.show = new com.google.gson.JsonObject();
        backend.server.live.show.add("popularity", new com.google.gson.JsonArray());
        StartLiveActivity activity = open(intent().putExtra("status", 1));
        Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("重新开始app直播", dialog.getConfirmButton().getText().toString());
        dialog.getConfirmButton().performClick();
        // Confirming ends that show at the server, which sets show to null, and the form stays
        // open.
        Backend.waitFor(() -> backend.server.live.show == null);
        assertFalse(activity.isFinishing());

        StartLiveActivity other = open(intent().putExtra("status", 1));
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getCancelButton().performClick();
        assertTrue(other.isFinishing());
    }

    /** The location control shows the device's city; without a position the city is cleared and settings are offered. */
    @Test
    public void locationShowsTheCityOrOffersSettings() {
        // Permissions are granted and a fixed position is set before opening, so the location
        // request can answer at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationHelper.getInstance().setPosition(new LocationResultEntity("杭州", "西湖区文三路", "120.13", "30.27"));
        StartLiveActivity activity = open(intent());
        activity.getBinding().layoutBeforePort.ivAddressStartliveBeforePort.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("杭州", activity.getBinding().layoutBeforePort.tvAddressStartliveBeforePort.getText().toString());
        assertEquals(View.VISIBLE, activity.getBinding().layoutBeforePort.llLocationSuccessStartliveBeforePort.getVisibility());

        activity.getBinding().layoutBeforePort.llLocationSuccessStartliveBeforePort.performClick(); // a tap clears it
        ShadowLooper.idleMainLooper();
        // With no position, the next location request has nothing to show.
        LocationHelper.getInstance().setPosition(null);
        activity.getBinding().layoutBeforePort.ivAddressStartliveBeforePort.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", activity.getBinding().layoutBeforePort.tvAddressStartliveBeforePort.getText().toString());
        // The dialog offers to open the settings.
        assertEquals("去设置", ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getConfirmButton().getText().toString());
    }

    /** Products picked before the show are kept for its start, and their count shows on the form. */
    @Test
    public void goodsPickedBeforeTheShowAreKept() {
        // Clears goods saved by an earlier test so the count starts from none.
        SpUtil.getInstance().putString("goods", null);
        StartLiveActivity activity = open(intent());
        activity.findViewById(R.id.rl_goods_startlive_before_port).performClick();
        LinearLayout list = ShadowDialog.getLatestDialog().findViewById(R.id.ll_list_dialog_live_bottom);
        // Two product rows load from the server into the bottom dialog.
        Backend.waitFor(() -> list.getChildCount() == 2);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("手工茶具"));
        // Picking the second row selects one product: the form's count shows 1 and the stored list
        // holds that product's id.
        list.getChildAt(1).performClick();
        Backend.waitFor(() -> "1".contentEquals(activity.getBinding().layoutBeforePort.tvGoodsNumStartliveBeforePort.getText()));
        assertEquals("[502]", SpUtil.getInstance().getString("goods", null));
    }

    /** The reserve picker hands its time on to start, which the SDK licence stops as well. */
    @Test
    public void reserveTimeGoesToStart() {
        StartLiveActivity activity = open(intent());
        activity.getBinding().layoutBeforePort.etTitleStartliveBeforePort.setText("夜读");
        activity.getBinding().layoutBeforePort.rlReserveStartliveBeforePort.performClick();
        assertTrue(activity.getTimePickerDialog().isShowing());
        // tv_finish confirms the picked time. The dialog closes and start is tried with that time,
        // which the licence check refuses.
        activity.getTimePickerDialog().findViewById(R.id.tv_finish).performClick();
        assertFalse(activity.getTimePickerDialog().isShowing());
        assertEquals("请申请鉴权sdk", ShadowToast.getTextOfLatestToast());
    }
}
