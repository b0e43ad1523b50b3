package net.duohuo.magapp.rnw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.host.ui.NovelWebRouteKt;
import backend.ApiServer;
import lib.common.http.HttpClient;

/**
 * start.sh: runs the app under Robolectric as Android would start it. With no arguments it launches
 * the launcher activity; with "ActivityClass [key=value ...]" that activity, the values as string
 * extras (key:int=, key:long=, key:bool= for other types); with a link (scheme://...) the activity
 * that the manifest gives for viewing it; a last "tap=TEXT" then taps the view showing TEXT (e.g. an entry
 * of the main screen). Each activity that one starts is started in turn; the top
 * one's window is saved as target/screens/NAME.png and its texts are printed. The backend
 * replacement (stubs/backend) serves the app meanwhile on a free port of this machine.
 * Not a test (surefire's default includes skip it): mvn -q test -Dtest=StartApp -Dstart.args="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        // The novel pages are loaded from the same server as the API.
        System.setProperty(NovelWebRouteKt.NOVEL_URL_PROPERTY, server.baseUrl());
        // trim keeps leading spaces from making an empty first element. An empty start.args splits
        // into one empty string, which selects the launcher activity.
        String[] args = System.getProperty("start.args", "").trim().split("\\s+");
        // Only the last argument can be a tap. "tap=" is four characters, so "tap=首页" taps the
        // view showing 首页.
        String tap = args[args.length - 1].startsWith("tap=") ? args[args.length - 1].substring(4) : null;
        if (tap != null) {
            // When the tap was the only argument, what remains is the empty argument, the same as
            // giving no arguments.
            args = args.length > 1 ? Arrays.copyOf(args, args.length - 1) : new String[] {""};
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent;
        if (args[0].isEmpty()) {
            intent = pm.getLaunchIntentForPackage(pkg);
        } else if (args[0].contains("://")) {
            // setPackage limits the lookup to this app's activities.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(args[0])).setPackage(pkg);
        } else {
            intent = new Intent().setClassName(pkg, activityClass(pm, pkg, args[0]));
            for (int i = 1; i < args.length; i++) {
                // Splits at the first '=', so a value may contain more '='. An argument with no
                // '=' throws StringIndexOutOfBoundsException. Example: "id:int=5" gives the int
                // extra "id" = 5.
                String key = args[i].substring(0, args[i].indexOf('='));
                String value = args[i].substring(args[i].indexOf('=') + 1);
                if (key.endsWith(":int")) {
                    // ":int" is 4 characters; ":long" and ":bool" are 5.
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else if (key.endsWith(":long")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
                } else if (key.endsWith(":bool")) {
                    // parseBoolean gives false for anything but "true" in any case.
                    intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        Activity activity = launchWithStarted(pm, intent);
        // Gives the backend's answers two seconds to arrive before the screen is read.
        idle();
        if (tap != null) {
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, tap, View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText matches any view whose text contains TAP, ignoring case, and the
            // first match in the tree is clicked. get(0) throws when no view matches.
            found.get(0).performClick();
            activity = followStarted(pm, activity);
            idle();
        }
        View decor = activity.getWindow().getDecorView();
        // The size comes from the @Config qualifiers: 411x731dp at xhdpi (density 2) is about
        // 822x1462 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Named by simple class name, so a later run of the same activity overwrites the file.
        File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("== " + activity.getClass().getName() + " (window saved as " + out + ")");
        printTexts(decor);
        server.stop();
    }

    private static String activityClass(PackageManager pm, String pkg, String name) throws Exception {
        for (ActivityInfo info : pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            // Accepts the full name or any dotted suffix. When two activities share a simple name,
            // the first one in the manifest is taken.
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    private static void idle() throws InterruptedException {
        // Runs the main looper for the whole two seconds even when nothing is pending, every 20
        // ms.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(); // answers of the backend replacement
        }
    }

    /** Launches the activity, then those it started, oldest first: the last one started ends on top. */
    private static Activity launchWithStarted(PackageManager pm, Intent intent) throws Exception {
        return followStarted(pm, launch(pm, intent));
    }

    private static Activity followStarted(PackageManager pm, Activity activity) throws Exception {
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity hands back the most recent intent first. Adding each one at index
        // 0 puts them oldest first.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            started.add(0, next);
        }
        for (Intent next : started) {
            // Each launched activity's own starts are followed in turn, so the returned activity
            // is the last one launched.
            activity = launchWithStarted(pm, next);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(PackageManager pm, Intent intent) throws Exception {
        // An explicit component is used as it stands. Otherwise the manifest's intent filters
        // decide, through resolveActivity.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalArgumentException("no activity of the app handles " + intent);
            }
            name = info.activityInfo.name;
        }
        System.out.println("-> " + name + " " + intent);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // visible() attaches the window, so the decor view has a size when it is drawn.
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    private static void printTexts(View view) {
        // Views that are GONE or INVISIBLE are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
