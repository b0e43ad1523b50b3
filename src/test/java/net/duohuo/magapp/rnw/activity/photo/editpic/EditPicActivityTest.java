/*
 * Drives the picture editor on a 200×100 black JPEG written to the cache directory: a doodle
 * stroke with undo, a mosaic stroke, a rotation in the crop panel, and a final save. The edited
 * path reaches the test through the static callback in EditPicCallbackManager.Holder, which must
 * be set before the screen starts. Undo state is read from the resource id behind each undo
 * button's drawable.
 */
package net.duohuo.magapp.rnw.activity.photo.editpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import lib.common.base.manager.EditPicCallbackManager;
import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditPicActivityTest {

    /** A finger stroke across the edit view, laid out at twice the image's size. */
    private static void stroke(View view) {
        // Sized to 400×200 so the stroke from x 20 to 380 at y 100 crosses nearly the full width
        // at mid height.
        view.layout(0, 0, 400, 200);
        // Down, move and up share downTime 0, with event times 0, 10 and 20 ms, so they form one
        // gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 380, 100, 0));
    }

    private static int undoIcon(EditPicActivity activity, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so the icons are
        // compared by id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void doodleMosaicTurnAndSave() throws Exception {
        File original = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.jpg");
        try (FileOutputStream out = new FileOutputStream(original)) {
            Bitmap black = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            black.eraseColor(Color.BLACK);
            black.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        List<String> edited = new ArrayList<>();
        // Set before the activity is built, so the save can report its path here.
        EditPicCallbackManager.Holder.callback = edited::add;
        EditPicActivity activity = Robolectric.buildActivity(EditPicActivity.class, new Intent().putExtra("path", original.getPath())).setup().get();
        View image = activity.findViewById(R.id.img_view);

        activity.findViewById(R.id.tuya).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.doodle_layout).getVisibility());
        stroke(image);
        // The enabled icon follows a stroke; the undo below removes the only stroke and the plain
        // icon returns.
        assertEquals(R.mipmap.edip_pic_cancel_enable, undoIcon(activity, R.id.btn_undo));
        activity.findViewById(R.id.btn_undo).performClick();
        assertEquals(R.mipmap.edip_pic_cancel, undoIcon(activity, R.id.btn_undo));
        // This stroke is left in place, so the doodle remains in the saved picture.
        stroke(image);

        activity.findViewById(R.id.tv_mask).performClick();
        // Mosaic mode hides the doodle panel and uses its own undo button, tv_msk_back.
        assertEquals(View.GONE, activity.findViewById(R.id.doodle_layout).getVisibility());
        stroke(image);
        assertEquals(R.mipmap.msk_back_enable, undoIcon(activity, R.id.tv_msk_back));

        activity.findViewById(R.id.tv_club).performClick();
        // Crop mode hides the bottom bar until iv_club_finish confirms.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_layout).getVisibility());
        activity.findViewById(R.id.iv_rotate).performClick();
        activity.findViewById(R.id.iv_club_finish).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());

        activity.findViewById(R.id.tv_last_finish).performClick();
        Backend.waitFor(() -> !edited.isEmpty());
        Bitmap saved = BitmapFactory.decodeFile(edited.get(0));
        // One rotation turns the 200×100 input into 100 wide by 200 tall.
        assertEquals(100, saved.getWidth()); // turned a quarter
        assertEquals(200, saved.getHeight());
        assertTrue(activity.isFinishing());
    }
}
