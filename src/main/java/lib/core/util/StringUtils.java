package lib.core.util;

public class StringUtils {

    /** True for null and for "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** 6 to 16 letters, digits or ASCII symbols. */
    public static boolean isValidPassword(String text) {
        // \x21-\x7e is printable ASCII without the space, so a space or a Chinese character fails.
        return text != null && text.matches("[\\x21-\\x7e]{6,16}");
    }

    /** An 11-character phone spaced 3-4-4 ("138 0000 0001"); any other text as it is. */
    public static String formatPhone(String phone) {
        // Only the length is checked: "abcdefghijk" becomes "abc defg hijk".
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
