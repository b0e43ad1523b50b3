package app.module.main.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.PersonHomeActivity;
import net.duohuo.magapp.rnw.activity.photo.PhotoSeeAndSaveChatActivity;
import net.duohuo.magapp.rnw.activity.weather.Weather15DayActivity;
import net.duohuo.magapp.rnw.webviewlibrary.SystemWebviewActivity;
import android.provider.Settings;
import net.duohuo.magapp.rnw.MyApplication;

/**
 * Opens a link inside the app. A link of the app's own scheme (R.string.app_name_pinyin), such as
 * rnw://weather/?city_name=北京, opens the screen its host names, with the query's values as
 * string extras (a host no screen has opens nothing: the app stays on the screen it is on); a web link
 * opens in the app's web view; any other link goes to the activity of the device that views it.
 */
public class FileOpenUtils {
    /**
     * Host to screen; the link's query values are passed to it as string extras.
     */
    private static final Map<String, Class<? extends Activity>> screens = new HashMap<>();
    /** Screens that read the link itself. */
    private static final Map<String, Class<? extends Activity>> linkScreens = new HashMap<>();

    static {
        screens.put("weather", Weather15DayActivity.class);
        screens.put("webview", SystemWebviewActivity.class);
        screens.put("userhome", PersonHomeActivity.class);
        linkScreens.put("photoseeandsavechat", PhotoSeeAndSaveChatActivity.class);
    }

    /** newTask starts the screen in a new task, as from outside an activity. */
    public static void open(Context context, String url, boolean newTask) {
        Uri uri = Uri.parse(url);
        Intent intent;
        if (context.getString(R.string.app_name_pinyin).equals(uri.getScheme())) {
            // linkScreens is checked first, so a host in both maps gets the link as the intent's
            // data and no extras.
            if (linkScreens.containsKey(uri.getHost())) {
                intent = new Intent(Intent.ACTION_VIEW, uri).setClass(context, linkScreens.get(uri.getHost()));
            } else if (!screens.containsKey(uri.getHost())) {
                return;
            } else {
                intent = new Intent(context, screens.get(uri.getHost()));
                // Each name passes its first value only, decoded; e.g. ?city_name=北京 gives the
                // extra city_name "北京".
                for (String key : uri.getQueryParameterNames()) {
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
            }
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            // The full url goes to the web view, query included.
            intent = new Intent(context, SystemWebviewActivity.class).putExtra("url", url);
        } else {
            // Nothing checks that an activity handles this link; startActivity throws if none
            // does, which is why openScheme checks first.
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        // Needed when context is not an activity, such as the application context.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a link of the app's scheme inside the app, or another app's link in the app that
     * handles it: 0 when it was opened, 1 when nothing handles it.
     */
    public static int openScheme(Context context, String url, boolean newTask) {
        Uri uri = Uri.parse(url);
        // The app's own links skip the check, so a host no screen has still returns 0.
        if (!context.getString(R.string.app_name_pinyin).equals(uri.getScheme())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return 1;
            }
        }
        open(context, url, newTask);
        return 0;
    }

    /** The device's id. */
    public static String getDeviceId() {
        // Read through the application's content resolver, so no context is needed.
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
