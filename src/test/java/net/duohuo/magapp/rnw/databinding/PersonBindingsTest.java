/*
 * Checks each listed view binding class through reflection. `inflate` must attach its root to the
 * given parent, and `bind` must reject a bare view group that has the same root type but none of
 * the layout's ids.
 */
package net.duohuo.magapp.rnw.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
public class PersonBindingsTest {
    /**
     * Adding a binding here puts it through the same two checks.
     */
    private static final List<Class<? extends ViewBinding>> BINDINGS = Arrays.asList(
            ActivityPersonDetailBinding.class, ActivityEditPersonInfoBinding.class, ActivityPersonInfoGuideBinding.class);

    @Test
    public void eachBindingBindsItsLayoutAndRefusesOneWithoutItsIds() throws Exception {
        Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(context);
        for (Class<? extends ViewBinding> binding : BINDINGS) {
            // Inflated with attach set to true, so the root must become the parent's last child.
            ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, true);
            assertEquals(binding.getSimpleName(), bound.getRoot(), parent.getChildAt(parent.getChildCount() - 1));
            // the root's type is right, so only a missing id can refuse it
            ViewGroup empty = bound.getRoot() instanceof LinearLayout ? new LinearLayout(context) : new FrameLayout(context);
            try {
                binding.getMethod("bind", View.class).invoke(null, empty);
                fail(binding.getSimpleName() + " bound a layout without its ids");
            } catch (InvocationTargetException e) {
                // `bind` is called through reflection, so its exception comes wrapped, and the
                // cause's message is the one checked.
                assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("Missing required view with ID: "));
            }
        }
    }
}
