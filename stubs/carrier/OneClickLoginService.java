/*
 * Stand-in for the mobile carriers' one-click login service (it reads the SIM's number through the
 * carrier's network), which can't be had here: it is never available.
 */
package carrier;

import android.content.Context;

public class OneClickLoginService {
    public static boolean isAvailable(Context context) {
        return false;
    }
}
