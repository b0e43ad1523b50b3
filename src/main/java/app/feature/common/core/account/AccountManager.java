/*
 * Keeps one shared list of open login screens. Each screen adds itself at most once, since
 * duplicates are ignored, and it can remove itself. finishLoginActivities finishes every screen
 * still listed and then empties the list.
 */
package app.feature.common.core.account;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open login screens, closed together once a login is done.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();
    private final List<Activity> loginActivities = new ArrayList<>();

    public static AccountManager getInstance() {
        return instance;
    }

    public void addLoginActivity(Activity activity) {
        if (!loginActivities.contains(activity)) {
            loginActivities.add(activity);
        }
    }

    public void removeLoginActivity(Activity activity) {
        loginActivities.remove(activity);
    }

    public void finishLoginActivities() {
        // Loops over a copy, so a removeLoginActivity call made while screens finish cannot break
        // the iteration.
        for (Activity activity : new ArrayList<>(loginActivities)) {
            activity.finish();
        }
        loginActivities.clear();
    }
}
