/*
 * Opens three list screens with the extras given and compares the text of each first row with what
 * the backend replacement serves. firstRow waits for the adapter, which is set only after the
 * reply, and returns an empty string when the list has no rows.
 */
package net.duohuo.magapp.rnw.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.Forum.RankListActivity;
import net.duohuo.magapp.rnw.activity.Pai.RewardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed's gift, reward ranking and reward pages, opened with the extras the feed gives them. */
@RunWith(RobolectricTestRunner.class)
public class GiftListActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static String firstRow(Class<? extends Activity> screen, Intent extras) {
        // setClass keeps the extras of the passed intent and only adds the target screen.
        Intent intent = extras.setClass(RuntimeEnvironment.getApplication(), screen);
        ListView list = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.lv_simple_list);
        // The adapter appears only once the backend's reply is handled on the main looper, so the
        // test waits for it.
        Backend.waitFor(() -> list.getAdapter() != null);
        // An empty string means no rows, which is what target 9002 with from_type 1 gives in the
        // last check.
        return list.getAdapter().getCount() == 0 ? "" : list.getAdapter().getItem(0).toString();
    }

    @Test
    public void eachPageListsWhatTheServerHolds() {
        assertEquals("小林 送出 鲜花 x3", firstRow(GiftListActivity.class, new Intent().putExtra("target_id", 9001).putExtra("from_type", 2)));
        assertEquals("阿梅  ¥6.66", firstRow(RankListActivity.class, new Intent().putExtra("tid", 9002).putExtra("type", 1)));
        assertEquals("¥1.00", firstRow(RewardActivity.class, new Intent()));
        assertEquals("", firstRow(GiftListActivity.class, new Intent().putExtra("target_id", 9002).putExtra("from_type", 1)));
    }
}
