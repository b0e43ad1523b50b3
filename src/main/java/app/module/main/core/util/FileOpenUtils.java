package app.module.main.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.weather.Weather15DayActivity;

/**
 * Opens a link inside the app. A link of the app's own scheme (R.string.app_name_pinyin), such as
 * rnw://weather/?city_name=北京, opens the screen its host names, with the query's values as
 * string extras (a host no screen has opens nothing: the app stays on the screen it is on); any other
 * link goes to the activity of the device that views it.
 */
public class FileOpenUtils {
    private static final Map<String, Class<? extends Activity>> screens = new HashMap<>();

    static {
        screens.put("weather", Weather15DayActivity.class);
    }

    /** newTask starts the screen in a new task, as from outside an activity. */
    public static void open(Context context, String url, boolean newTask) {
        Uri uri = Uri.parse(url);
        Intent intent;
        if (context.getString(R.string.app_name_pinyin).equals(uri.getScheme())) {
            if (!screens.containsKey(uri.getHost())) {
                return;
            }
            intent = new Intent(context, screens.get(uri.getHost()));
            for (String key : uri.getQueryParameterNames()) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
