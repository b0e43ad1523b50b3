package lib.base.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.module.main.core.util.FileOpenUtils;

/**
 * Phone numbers and links in text: whether a text is a number, and text whose phone numbers,
 * web links or named links are made tappable (a phone number dials, a link opens in the app).
 */
public class PhoneValidator {
    /** A mainland mobile number, or a fixed line number with its area code. */
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})(?!\\d)");
    /**
     * A link runs until the first character outside URL syntax, such as a space or a Chinese
     * character; trailing ")" or "," stay in it.
     */
    private static final Pattern WEB_LINK = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");
    private static final Pattern DIGITS = Pattern.compile("\\d*");

    /** Whether the text holds digits only (an empty text holds no other character). */
    public static boolean isNumeric(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /**
     * The content with its phone numbers (linkPhone) and web links (linkWeb) made tappable; the
     * view is made to pass taps to them.
     */
    public static CharSequence formatContent(Context context, TextView view, String content, boolean linkPhone, boolean linkWeb) {
        SpannableStringBuilder text = new SpannableStringBuilder(content == null ? "" : content);
        if (linkPhone) {
            // Phone numbers are linked first; digits inside a web link can match here too, and so
            // carry both kinds of span.
            Matcher m = PHONE.matcher(text);
            while (m.find()) {
                // Dashes are dropped for dialling: "010-12345678" dials tel:01012345678.
                setLink(context, view, text, m.start(), m.end(), "tel:" + m.group().replace("-", ""), 0);
            }
        }
        if (linkWeb) {
            Matcher m = WEB_LINK.matcher(text);
            while (m.find()) {
                setLink(context, view, text, m.start(), m.end(), m.group(), 0);
            }
        }
        return text;
    }

    /** Makes each place where name stands in the text a link to url, in the colour given. */
    public static void addLink(Context context, TextView view, Spannable text, String name, String url, int colorRes) {
        if (name == null || name.isEmpty() || url == null) {
            return;
        }
        String s = text.toString();
        // The search resumes after each match, so overlapping places are not linked: "aa" in "aaa"
        // is linked once.
        for (int start = s.indexOf(name); start >= 0; start = s.indexOf(name, start + name.length())) {
            setLink(context, view, text, start, start + name.length(), url, colorRes);
        }
    }

    private static void setLink(final Context context, TextView view, Spannable text, int start, int end, final String url, final int colorRes) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Only a tel: address dials; every other address goes to FileOpenUtils.
                if (url.startsWith("tel:")) {
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else {
                    FileOpenUtils.open(context, url, false);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 0 keeps the colour the text paint already has.
                if (colorRes != 0) {
                    ds.setColor(ContextCompat.getColor(context, colorRes));
                }
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this movement method the view passes no taps to the spans; it is set again for
        // each span.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
