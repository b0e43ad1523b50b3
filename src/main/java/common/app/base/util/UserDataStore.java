package common.app.base.util;

import android.content.Context;

import com.wangjing.dbhelper.model.UserDataEntity;

import common.kit.util.prefs.SharedPreferencesHelper;
import vendor.toolkit.database.UserDatabase;

/**
 * Keeps a user who just logged in as the logged-in user, with the way it logged in
 * ("password", "phone", "qq", "wechat", "sina").
 */
public class UserDataStore {
    public static void saveUserData(Context context, UserDataEntity user, String loginType) {
        // If saving the user throws, the login type is not written.
        UserDatabase.getInstance().saveUser(user);
        SharedPreferencesHelper.getInstance().putString("login_type", loginType);
    }
}
