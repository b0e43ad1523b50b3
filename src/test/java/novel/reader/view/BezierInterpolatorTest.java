package novel.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BezierInterpolatorTest {

    @Test
    public void theEaseCurveRunsFromZeroToOneAndControlXMustBeInRange() {
        // Control points (0.25, 0.1) and (0.25, 1), the CSS ease curve. At t = 0.5 it gives about
        // 0.802.
        BezierInterpolator ease = new BezierInterpolator(0.25f, 0.1f, 0.25f, 1f);
        assertEquals(0f, ease.getInterpolation(0f), 0.001f);
        assertEquals(0.802f, ease.getInterpolation(0.5f), 0.005f);
        assertEquals(1f, ease.getInterpolation(1f), 0.001f);
        // Control x values must lie in [0, 1], or x(t) need not be monotonic and cannot be
        // inverted. 1.5 is refused.
        assertThrows(IllegalArgumentException.class, () -> new BezierInterpolator(1.5f, 0f, 0.5f, 1f));
    }
}
