package app.base.core;

import net.duohuo.magapp.rnw.R;

/**
 * Colour resources shown in place of an image while it loads or when it fails: seven soft tones,
 * picked at random per image.
 */
public class PlaceholderColors {
    public static final int[] CORNER_COLORS = {R.color.placeholder_1, R.color.placeholder_2, R.color.placeholder_3,
            R.color.placeholder_4, R.color.placeholder_5, R.color.placeholder_6, R.color.placeholder_7};
    /**
     * Same array object as CORNER_COLORS, so changing an entry of one changes the other.
     */
    public static final int[] PLAIN_COLORS = CORNER_COLORS;
}
