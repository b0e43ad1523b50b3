package app.module.core.base.util;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;

/**
 * The user agent a web view sends: the web view's own, and for web pages the app's mark, by which
 * a page knows it runs in the app.
 */
public class UserAgentHelper {

    public static String buildUserAgent(String url, String userAgent) {
        // An earlier mark is removed together with the text after it up to the next space, so
        // repeated calls add the mark only once.
        String base = userAgent == null ? "" : userAgent.replaceAll(" " + appMark() + "\\S*", "");
        // Only http and https urls get the mark; a null url gets none.
        if (url != null && url.startsWith("http")) {
            return base + " " + appMark();
        }
        return base;
    }

    private static String appMark() {
        return MyApplication.getInstance().getString(R.string.app_name_pinyin) + "App";
    }
}
