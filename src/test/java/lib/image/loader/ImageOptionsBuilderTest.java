/*
 * Checks that ImageOptionsBuilder turns its fluent settings into Glide RequestOptions: the
 * placeholder and error resource ids pass through unchanged, and the crop and the corner rounding
 * become one bitmap transformation.
 */
package lib.image.loader;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageOptionsBuilderTest {

    /** The Glide options keep the placeholder and error images, and cut the corners after the crop. */
    @Test
    public void buildsGlideOptionsWithCropThenCorners() {
        RequestOptions options = ImageOptionsBuilder.Companion.newBuilder()
                .placeholder(android.R.color.darker_gray).error(android.R.color.black)
                .cornerRadius(10).centerCrop().build();

        assertEquals(android.R.color.darker_gray, options.getPlaceholderId());
        assertEquals(android.R.color.black, options.getErrorId());
        // MultiTransformation equality compares its parts in order, so this passes only when
        // CenterCrop comes before RoundedCorners(10), even though cornerRadius was called before
        // centerCrop.
        assertEquals(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(10)),
                options.getTransformations().get(Bitmap.class));
    }
}
