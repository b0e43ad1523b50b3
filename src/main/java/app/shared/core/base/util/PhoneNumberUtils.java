/*
 * Limits and checks phone numbers by country prefix. getPhoneLength and isPhoneValid only forward
 * to getMaxLength and isValid, and every method decides mainland through isDefault.
 */
package app.shared.core.base.util;

/**
 * Phone numbers by country prefix: mainland numbers (+86) are 11 digits starting 1, other
 * countries' numbers 5 to 15 digits.
 */
public class PhoneNumberUtils {
    public static final String DEFAULT_PREFIX = "+86";

    public static int getMaxLength(String prefix) {
        return isDefault(prefix) ? 11 : 15;
    }

    public static int getPhoneLength(String prefix) {
        return getMaxLength(prefix);
    }

    public static boolean isValid(String prefix, String phone) {
        if (phone == null) {
            return false;
        }
        // A null phone is invalid. matches needs the whole string to fit, so spaces or a leading +
        // fail.
        return isDefault(prefix) ? phone.matches("1\\d{10}") : phone.matches("\\d{5,15}");
    }

    public static boolean isPhoneValid(String prefix, String phone) {
        return isValid(prefix, phone);
    }

    /**
     * Null, empty, "+86" and "86" all count as mainland. So "23456789012" fails under "86" because
     * it does not start with 1, while "12345" passes under "+1".
     */
    private static boolean isDefault(String prefix) {
        return prefix == null || prefix.isEmpty() || DEFAULT_PREFIX.equals(prefix) || "86".equals(prefix);
    }
}
