package lib.core.util;

public class StringUtils {

    /** True for null and for "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** 6 to 16 letters, digits or ASCII symbols. */
    public static boolean isValidPassword(String text) {
        return text != null && text.matches("[\\x21-\\x7e]{6,16}");
    }
}
