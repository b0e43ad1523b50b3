/*
 * Checks the photo and video preview pager. Three files are opened at index 1 through
 * navToActivity, with a callback that collects each removed index. Paging and deleting are then
 * checked against the one-based "current/total" label.
 */
package net.duohuo.magapp.rnw.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoAndVideoPreviewActivityTest {

    @Test
    public void pagesAndDropsTheChosen() {
        List<FileEntity> files = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            FileEntity file = new FileEntity();
            file.setPath("/sdcard/DCIM/" + name);
            files.add(file);
        }
        List<Integer> dropped = new ArrayList<>();
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening at index 1 shows "2/3", because the label is one-based.
        PhotoAndVideoPreviewActivity.navToActivity(picker, files, 1, dropped::add);
        PhotoAndVideoPreviewActivity activity = Robolectric.buildActivity(PhotoAndVideoPreviewActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        assertEquals("2/3", activity.tv_select.getText().toString());

        activity.viewpager.setCurrentItem(2);
        assertEquals("3/3", activity.tv_select.getText().toString());
        activity.btn_del.performClick(); // the last page goes: the one before shows
        assertEquals("2/2", activity.tv_select.getText().toString());
        activity.btn_del.performClick();
        activity.btn_del.performClick();
        // The deletes at index 2 and index 1 leave one file at index 0; the last delete empties
        // the list and closes the screen, so the callback receives 2, 1, 0.
        assertEquals(List.of(2, 1, 0), dropped);
        assertTrue(activity.isFinishing());
    }
}
