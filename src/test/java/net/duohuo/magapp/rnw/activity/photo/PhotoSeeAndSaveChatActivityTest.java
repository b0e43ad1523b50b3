/*
 * Tests the chat image viewer. Two images served by the backend are opened at index 1 through
 * navToActivity; a long press on the page shown saves it to the app's Pictures directory, and a
 * tap closes the viewer. A view link whose photo_list is not a valid list closes the screen with
 * the empty-images toast.
 */
package net.duohuo.magapp.rnw.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoSeeAndSaveChatActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void pagesSavesAndCloses() {
        List<PhotoPreviewEntity> photos = new ArrayList<>();
        for (String name : new String[]{"lake.png", "hill.png"}) {
            PhotoPreviewEntity photo = new PhotoPreviewEntity();
            photo.src = backend.server.baseUrl() + "files/" + name;
            photos.add(photo);
        }
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 opens on the second image, so the label reads "2/2".
        PhotoSeeAndSaveChatActivity.navToActivity(chat, photos, 1, false);
        PhotoSeeAndSaveChatActivity activity = Robolectric.buildActivity(PhotoSeeAndSaveChatActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals("2/2", activity.tv_num.getText().toString());

        // Child 0 is therefore the hill.png page, not lake.png.
        View page = activity.viewpager.getChildAt(0); // the page shown is made first
        page.performLongClick();
        Backend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file takes the last path segment of the URL as its name.
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "hill.png").isFile());

        page.performClick();
        // The close after the tap is posted, so the looper is idled before checking.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrBadLinkCloses() {
        PhotoSeeAndSaveChatActivity activity = Robolectric.buildActivity(PhotoSeeAndSaveChatActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rnw://photo_see_chat?photo_list=oops&position=0"))).setup().get();
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
