package common.tools.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import android.content.Intent;

/**
 * The app's open activities, oldest first. MyApplication adds each one when it is created and
 * removes it when it is destroyed.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    /**
     * Static and holding strong references until removeActivity is called for each one.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are skipped so a single remove() drops the activity entirely.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest open activity, or null. */
    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Whether an activity of exactly this class is open. */
    public static boolean contains(Class<? extends Activity> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app of the package, if the device has it. */
    public static void openApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /** Whether a screen closing now would leave no main screen behind it. */
    public static boolean needsMainActivity() {
        for (Activity activity : activities) {
            // Matched by simple name only; a main screen that is already finishing counts as gone.
            if (activity.getClass().getSimpleName().equals("MainTabActivity") && !activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /** How many activities are open. */
    public static int getActivityCount() {
        return activities.size();
    }

    /** Closes every open screen of the class. */
    public static void finishActivity(Class<? extends Activity> activityClass) {
        // Loops over a copy so that removals during the loop cannot break the iteration.
        for (Activity activity : new java.util.ArrayList<>(activities)) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }
}
