package app.module.base.core.util;

import com.wangjing.dbhelper.model.UserDataEntity;

import app.feature.common.core.account.LoginSessionHelper;
import vendor.toolkit.database.UserDatabase;

/**
 * What follows a registration with a third-party account.
 */
public class LoginUtil {

    public interface LoginTaskCallback extends LoginSessionHelper.ImLoginCallback {
    }

    /** The chat service's login (see LoginSessionHelper.imLogin). */
    public static void runLoginTask(LoginTaskCallback callback) {
        // This always ends in onFailure, after onStart, before it returns.
        LoginSessionHelper.imLogin(callback);
    }

    /** Notes that the user logged in with that third-party account. */
    public static void saveThirdPartyInfo(UserDataEntity user, String type, String openId, String unionId) {
        // Only the type is kept, under the user's uid; a null type is kept as "password".
        LoginSessionHelper.recordLoginType(type, user.getUser_id());
    }

    public static void storeUserData(UserDataEntity user) {
        UserDatabase.getInstance().saveUser(user);
    }
}
