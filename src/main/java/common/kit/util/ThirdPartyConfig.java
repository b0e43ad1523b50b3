package common.kit.util;

import net.duohuo.magapp.rnw.MyApplication;

/**
 * Whether a third-party login is offered: the resource's text is "true".
 */
public class ThirdPartyConfig {
    /**
     * Any text other than "true", in any case, gives false.
     */
    public static boolean isEnabled(int stringRes) {
        return Boolean.parseBoolean(MyApplication.getInstance().getString(stringRes));
    }
}
