package lib.base.common.util;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;

/** The channel the app was published on. */
public class ChannelInfo {
    public static String getChannel() {
        // Read from the build's app_channel string resource.
        return MyApplication.getInstance().getString(R.string.app_channel);
    }
}
