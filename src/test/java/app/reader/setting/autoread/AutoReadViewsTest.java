package app.reader.setting.autoread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.novel.proguard.ReaderConfig;
import com.bytedance.novel.proguard.rx_2;

import net.duohuo.magapp.rnw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.reader.core.ReaderClient;

@RunWith(RobolectricTestRunner.class)
public class AutoReadViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ReaderClient client = new ReaderClient(activity, new ReaderConfig(), "7001");

    @Test
    public void aNewSpeedIsBroadcastAndExitEndsAutoReading() {
        AutoReadSpeedView speed = new AutoReadSpeedView(activity, client);
        speed.c(client.getReaderConfig().getAutoPageSpeedGear()); // the same gear: nothing
        speed.c(6);
        speed.findViewById(R.id.tv_exit_auto_read).performClick();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("reader_lib_action_auto_page_speed_changed", sent.get(0).getAction());
        assertEquals(6, sent.get(0).getIntExtra("key_auto_page_speed_gear", 0));
        assertEquals(rx_2.ACTION_AUTO_READ_STATE, sent.get(1).getAction());
        assertEquals(0, sent.get(1).getIntExtra("key_auto_read_state", -1));
    }

    @Test
    public void theSettingPillShowsAtTheBottomAndGoesOnDismiss() {
        FrameLayout reader = new FrameLayout(activity);
        activity.setContentView(reader);
        AutoReadSettingView pill = new AutoReadSettingView(activity, client);
        pill.showIn(reader);
        assertSame(reader, pill.getParent());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) pill.getLayoutParams()).gravity);
        pill.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(0, reader.getChildCount());
    }
}
