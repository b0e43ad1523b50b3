/*
 * Checks that ImageManager.loadImage2 hands the URL and view to the loader set on
 * ImageLoaderHolder, and that without one the view is left untouched.
 */
package app.reader.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {

    @Test
    public void theHostsLoaderIsUsedAndWithoutOneTheAdSdkHasNone() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageManager.loadImage2("http://127.0.0.1:1/a.png", view); // no host loader, and the ad SDK serves none
        assertNull(view.getTag());

        // This loader only tags the view with the URL, so the tag shows that it was called.
        ImageLoaderHolder.INSTANCE.setImageLoader((url, imageView) -> imageView.setTag(url));
        ImageManager.loadImage2("http://127.0.0.1:1/b.png", view);
        assertEquals("http://127.0.0.1:1/b.png", view.getTag());
        // Reset to null so later tests start without a host loader.
        ImageLoaderHolder.INSTANCE.setImageLoader(null);
    }
}
