/*
 * Lays out the fashion image views at a fixed width of 320 px. It checks the grid's cell
 * rectangles for one, four and nine images and that a tapped cell reports its position. It also
 * checks that the puzzle view picks a layout by image count and that tapping an image starts a
 * preview with that position.
 */
package com.quadalio.module.adapter.a_121;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.quadalio.module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FashionImageViewsTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Every image is 400 by 200, a 2:1 ratio, with a URL that differs only by index.
     */
    private static List<AttachesEntity> images(int count) {
        List<AttachesEntity> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AttachesEntity image = new AttachesEntity();
            image.setUrl("http://127.0.0.1:9/" + i + ".jpg");
            image.setWidth(400);
            image.setHeight(200);
            images.add(image);
        }
        return images;
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Exactly 320 px wide with unspecified height, so the view picks its own height; layout then
     * uses that measured height.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 320, view.getMeasuredHeight());
    }

    @Test
    public void nineGridLaysOutOneFourAndNineImagesAndReportsTheTappedOne() {
        FashionYcNineGridView grid = new FashionYcNineGridView(activity);
        int[] tapped = {-1};
        // 55% of 320 is 176, and the 2:1 ratio halves that to a height of 88.
        grid.setImages(1, images(1), 0, position -> tapped[0] = position);
        layOut(grid);
        // one image: at most 55% of the 320px screen wide, its own 2:1 ratio
        assertEquals(new Rect(0, 0, 176, 88), bounds(grid.getChildAt(0)));

        grid.setImages(4, images(4), 0, position -> tapped[0] = position);
        layOut(grid);
        // four: two by two, cells a third of the width less the 2px spacings
        assertEquals(new Rect(107, 107, 212, 212), bounds(grid.getChildAt(3)));
        // Two rows of (320 − 2·2) / 3 = 105 px cells plus one 2 px spacing make 212.
        assertEquals(212, grid.getMeasuredHeight());

        grid.setImages(9, images(9), 0, position -> tapped[0] = position);
        layOut(grid);
        assertEquals(9, grid.getChildCount());
        // The third row and column start at 2·(105 + 2) = 214 and end 105 px later at 319, one
        // short of the width after rounding.
        assertEquals(new Rect(214, 214, 319, 319), bounds(grid.getChildAt(8)));
        // Child 5 is the middle of the third column in the second row; its click hands back index
        // 5.
        grid.getChildAt(5).performClick();
        assertEquals(5, tapped[0]);
    }

    @Test
    public void puzzleTakesTheLayoutOfItsImageCountAndOpensThePreviewAtTheTappedOne() {
        FashionPuzzleImageView puzzle = new FashionPuzzleImageView(activity);
        puzzle.setData(new Gson().fromJson("{\"id\":3,\"attaches\":" + new Gson().toJson(images(3)) + "}", InfoFlowPaiEntity.class));
        // The three-image layout is the puzzle's single child and has no fourth image view.
        ViewGroup three = (ViewGroup) puzzle.getChildAt(0);
        assertEquals(1, puzzle.getChildCount());
        assertNull(three.findViewById(R.id.imageView_3));
        three.findViewById(R.id.imageView_1).performClick();
        // The preview is opened as an activity whose data URI carries the tapped index.
        Uri preview = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("photoseeandsavechat", preview.getHost());
        assertEquals("1", preview.getQueryParameter("position"));

        puzzle.setData(new Gson().fromJson("{\"attaches\":" + new Gson().toJson(images(7)) + "}", InfoFlowPaiEntity.class));
        // With seven images the count label reads +2.
        assertEquals("+2", ((TextView) puzzle.findViewById(R.id.tv_img_num)).getText().toString());
    }
}
