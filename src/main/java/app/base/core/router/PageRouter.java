package app.base.core.router;

import android.content.Context;
import android.net.Uri;

import net.duohuo.magapp.rnw.R;

import app.module.main.core.util.FileOpenUtils;

/**
 * Opens pages by link or by route name: a route is the app's own link (scheme
 * R.string.app_name_pinyin, host the route, params in the query), opened by FileOpenUtils.
 */
public class PageRouter {

    public static void openDirect(Context context, String direct, boolean newTask) {
        FileOpenUtils.open(context, direct, newTask);
    }

    /** An ad's jump: to its target link. */
    public static void jumpByType(Context context, int toType, String toId, String title, String toUrl, int position, String extra) {
        openDirect(context, toUrl, false);
    }

    public static Builder build(String route) {
        return new Builder(route);
    }

    public static class Builder {
        private final String route;
        private final Uri.Builder query = new Uri.Builder();

        Builder(String route) {
            this.route = route;
        }

        public Builder withParam(String key, Object value) {
            // The value goes through String.valueOf, so null becomes "null"; appendQueryParameter
            // percent-encodes key and value.
            query.appendQueryParameter(key, String.valueOf(value));
            return this;
        }

        public void navigate(Context context) {
            // A Uri.Builder with only query params builds "?a=1" (or nothing when there are none),
            // so route "post" with id 5 gives the scheme, "://post?id=5".
            openDirect(context, context.getString(R.string.app_name_pinyin) + "://" + route + query.build(), false);
        }
    }
}
