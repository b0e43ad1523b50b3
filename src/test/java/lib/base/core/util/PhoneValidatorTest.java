/*
 * Checks the digit test for phone numbers, and that formatContent adds clickable links only for
 * the kinds its two flags turn on. Also checks that addLink links each occurrence of a keyword.
 */
package lib.base.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneValidatorTest {

    /**
     * Counts ClickableSpans over the whole text; the cast means each value checked here must be
     * Spanned.
     */
    private static int links(CharSequence text) {
        return ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length;
    }

    @Test
    public void aPhoneNumberIsDigitsOnly() {
        assertTrue(PhoneValidator.isNumeric("13800138000"));
        // An empty string counts as numeric, since it has no non-digit character.
        assertTrue(PhoneValidator.isNumeric(""));
        assertFalse(PhoneValidator.isNumeric("138-0013"));
        assertFalse(PhoneValidator.isNumeric("1380013800a"));
    }

    @Test
    public void linksOnlyWhatIsAskedFor() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        String content = "电话13800138000，网址 http://127.0.0.1/a 详见";
        // The content holds one phone number and one URL; with both flags off neither is linked,
        // each flag adds one link, and both together give two.
        assertEquals(0, links(PhoneValidator.formatContent(view.getContext(), view, content, false, false)));
        assertEquals(1, links(PhoneValidator.formatContent(view.getContext(), view, content, true, false)));
        assertEquals(2, links(PhoneValidator.formatContent(view.getContext(), view, content, true, true)));

        SpannableString notice = new SpannableString("点击活动查看，活动已开始");
        // The keyword appears twice in the notice, and both places become links.
        PhoneValidator.addLink(view.getContext(), view, notice, "活动", "http://127.0.0.1/x", 0);
        assertEquals(2, links(notice));
    }
}
