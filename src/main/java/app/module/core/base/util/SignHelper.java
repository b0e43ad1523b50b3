package app.module.core.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import lib.tools.data.user.UserDataManager;

/**
 * The sign a web view's requests carry: the time in seconds and an MD5 of the user's id and that
 * time, "time.md5".
 */
public class SignHelper {

    public static String getSign() {
        // The time is in seconds. At time 1000 and uid 42, the sign is "1000." followed by the MD5
        // of "42:1000".
        long time = System.currentTimeMillis() / 1000;
        return time + "." + md5(UserDataManager.getInstance().getUid() + ":" + time);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes two lower-case hex digits, so the 16-byte digest always gives
                // 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // MD5 is an algorithm every Java platform must provide, so this path is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}
