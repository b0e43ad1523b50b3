/*
 * Uses reflection to check each listed view binding. inflate must attach its root to the given
 * parent. bind must refuse a view that lacks the ids it needs, with its "Missing required view"
 * message.
 */
package com.quadalio.module.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemBindingsTest {
    /**
     * Each class must offer static inflate(LayoutInflater, ViewGroup, boolean) and bind(View),
     * since the test looks them up by name.
     */
    private static final List<Class<? extends ViewBinding>> BINDINGS = Arrays.asList(
            ItemInfoFlowBannerFashionBinding.class, ItemInfoFlowLeftImageFashionBinding.class,
            ItemInfoFlowOneImageFashionBinding.class, ItemInfoFlowPicSlipBinding.class,
            ItemInfoFlowThreeImageFashionBinding.class, ItemModuleRecommendUserBinding.class,
            ItemSmallPicCardLeftBinding.class, ItemTextTopicListBinding.class);

    @Test
    public void eachBindingBindsItsLayoutAndRefusesOneWithoutItsViews() throws Exception {
        // An AppCompat activity supplies the theme that the layouts may need when inflated.
        Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(context);
        for (Class<? extends ViewBinding> binding : BINDINGS) {
            // Attaching to the parent appends the root as its last child, so the next line finds
            // it there; the parent keeps growing over the loop.
            ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, true);
            assertEquals(binding.getSimpleName(), bound.getRoot(), parent.getChildAt(parent.getChildCount() - 1));
            try {
                // An empty FrameLayout has none of the required ids.
                binding.getMethod("bind", View.class).invoke(null, new FrameLayout(context));
                // fail throws an AssertionError, which the catch below does not take, so a bind
                // that succeeds fails the test.
                fail(binding.getSimpleName() + " bound a view without its ids");
            } catch (InvocationTargetException e) {
                // Reflection wraps the binding's own exception, so the message is read from the
                // cause.
                assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("Missing required view with ID: "));
            }
        }
    }
}
