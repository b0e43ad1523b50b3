package net.duohuo.magapp.rnw.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** A chat text as shown: the app has no emoji pictures, so emoji codes stay text; web addresses become links. */
public class SmileUtils {
    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text) {
        // Null text gives an empty builder.
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    /** The text with its web addresses as links in the given colour, tappable in the view. */
    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text, TextView view, int linkColorRes) {
        SpannableStringBuilder builder = getSmiledText(context, text);
        // The colour and tapping are set only when at least one link was found. Otherwise the view
        // keeps its earlier settings.
        if (Linkify.addLinks(builder, Linkify.WEB_URLS)) {
            // linkColorRes is a colour resource id, not a colour value.
            view.setLinkTextColor(ContextCompat.getColor(context, linkColorRes));
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return builder;
    }
}
