package app.feature.common.core.account;

import android.content.Context;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import common.kit.util.prefs.SharedPreferencesHelper;
import lib.common.http.HttpClient;
import lib.tools.data.user.UserDataManager;
import vendor.toolkit.database.UserDatabase;

/**
 * What follows a login: the accounts kept for the login page's drop-down (newest first; a kept
 * password lapses after 30 days), the way the user logged in, the logged-in user's record, and the
 * web pages' session (the token as a cookie of the site). The chat service's login is the IM
 * service's, which is not in this build: imLogin reports that it failed, and the callers go on.
 */
public class LoginSessionHelper {
    private static final String ACCOUNTS = "login_accounts";
    private static final long PASSWORD_DAYS = 30;

    /** The steps of a session login: onStart, then onSuccess or onFailure. */
    public interface SessionCallback {
        void onStart();

        void onSuccess();

        void onFailure(String msg);
    }

    public interface SyncCallback extends SessionCallback {
    }

    public interface ImLoginCallback extends SessionCallback {
    }

    public static List<UserLoginEntity> getLoginUsers() {
        String json = SharedPreferencesHelper.getInstance().getString(ACCOUNTS, null);
        // A missing key gives an empty list, and so does a null from Gson for the stored text.
        List<UserLoginEntity> users = json == null ? null
                : new Gson().<List<UserLoginEntity>>fromJson(json, new TypeToken<List<UserLoginEntity>>() {
                }.getType());
        return users == null ? new ArrayList<>() : users;
    }

    /**
     * Every kept entry with that uid is removed, and the list is written back even when none
     * matched.
     */
    public static void deleteLoginUser(int uid) {
        List<UserLoginEntity> users = getLoginUsers();
        for (Iterator<UserLoginEntity> it = users.iterator(); it.hasNext(); ) {
            if (it.next().getUid() == uid) {
                it.remove();
            }
        }
        SharedPreferencesHelper.getInstance().putString(ACCOUNTS, new Gson().toJson(users));
    }

    /** Whether the kept password of the account has lapsed, so the user types it again. */
    public static boolean isAccountExpired(int uid) {
        for (UserLoginEntity user : getLoginUsers()) {
            if (user.getUid() == uid) {
                // 30 * 24 * 3600 * 1000 = 2,592,000,000 ms; a password kept longer than that has
                // lapsed.
                return System.currentTimeMillis() - user.getLoginTime() > PASSWORD_DAYS * 24 * 3600 * 1000L;
            }
        }
        // An account that is not in the list counts as lapsed.
        return true;
    }

    /** Keeps the account with its password at the top of the drop-down. */
    public static void saveLoginAccount(UserDataEntity user, String password) {
        // Removing first keeps each uid only once, so a repeated login moves the account to the
        // top instead of adding a second entry.
        deleteLoginUser(user.getUser_id());
        List<UserLoginEntity> users = getLoginUsers();
        users.add(0, new UserLoginEntity(user.getUser_id(), user.getUsername(), password, System.currentTimeMillis()));
        SharedPreferencesHelper.getInstance().putString(ACCOUNTS, new Gson().toJson(users));
    }

    public static void saveLoginInfo(UserDataEntity user, String password) {
        saveLoginAccount(user, password);
    }

    /** Keeps an account that logged in by phone: its phone number as its name, no password. */
    public static void saveAccount(UserDataEntity user, String phone) {
        deleteLoginUser(user.getUser_id());
        List<UserLoginEntity> users = getLoginUsers();
        // No password is kept, so this account's name in the drop-down is the phone number.
        users.add(0, new UserLoginEntity(user.getUser_id(), phone, null, System.currentTimeMillis()));
        SharedPreferencesHelper.getInstance().putString(ACCOUNTS, new Gson().toJson(users));
    }

    /** Notes how the user logged in (null: by password). */
    public static void recordLoginType(String type, int uid) {
        // There is one key per uid, e.g. "login_type_42"; a null type is stored as "password".
        SharedPreferencesHelper.getInstance().putString("login_type_" + uid, type == null ? "password" : type);
    }

    public static void reportLogin(String type, int uid) {
        recordLoginType(type, uid);
    }

    /** Replaces the logged-in user's record with the server's. */
    public static void updateUserInfo(UserDataEntity user) {
        UserDatabase.getInstance().update(user);
    }

    public static void updateUser(UserDataEntity user) {
        updateUserInfo(user);
    }

    /** A login is held back here only while the user typed no name. */
    public static boolean interceptLogin(Context context, String userName) {
        // Only a null name or a name of spaces alone holds the login back.
        return userName == null || userName.trim().isEmpty();
    }

    /** Registering is never held back here. */
    public static boolean interceptRegister(Context context) {
        return false;
    }

    /** Gives the web pages the logged-in user's session. */
    public static void syncSsoLogin(SyncCallback callback) {
        // All the callbacks run on the caller's thread before this returns; onFailure comes only
        // when nobody is logged in.
        callback.onStart();
        if (refreshSession()) {
            callback.onSuccess();
        } else {
            callback.onFailure("未登录");
        }
    }

    /**
     * These are the same steps as syncSsoLogin, for any SessionCallback.
     */
    public static void initSession(SessionCallback callback) {
        callback.onStart();
        if (refreshSession()) {
            callback.onSuccess();
        } else {
            callback.onFailure("未登录");
        }
    }

    /** Sets the logged-in user's token as a cookie of the site; false when nobody is logged in. */
    public static boolean refreshSession() {
        UserDataEntity user = UserDataManager.getInstance().getUserDataEntity();
        if (user == null) {
            return false;
        }
        // The site comes from a system property; without it the cookie goes to the local default
        // address.
        String site = System.getProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
        // Only the token cookie is set, and a later call replaces it for the same site.
        CookieManager.getInstance().setCookie(site, "token=" + user.getToken());
        return true;
    }

    /** The chat service's login: the IM service is not in this build, so it fails. */
    public static void imLogin(ImLoginCallback callback) {
        callback.onStart();
        // onSuccess is never called, so callers must go on without chat.
        callback.onFailure("IM service not available");
    }
}
