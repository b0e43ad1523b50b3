/*
 * Checks the offsets the topic flow decoration gives each item. With a 6 dp spacing on an xhdpi
 * screen, that is 12 px to the right and 12 px below, and none on the left or top.
 */
package com.quadalio.module.adapter.a_217;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Density 2 at xhdpi turns the 6 dp spacing into 12 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TextTopicFlowSpaceItemDecorationTest {

    @Test
    public void spacesEachTopicToItsRightAndBelow() {
        Context context = RuntimeEnvironment.getApplication();
        Rect offsets = new Rect();
        new TextTopicFlowSpaceItemDecoration(context, 6).getItemOffsets(offsets, new View(context), new RecyclerView(context), new RecyclerView.State());
        assertEquals(new Rect(0, 0, 12, 12), offsets);
    }
}
