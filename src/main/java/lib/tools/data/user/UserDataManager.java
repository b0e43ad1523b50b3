package lib.tools.data.user;

import com.wangjing.dbhelper.model.UserDataEntity;

import vendor.toolkit.database.UserDatabase;
import lib.app.common.config.ImConfig;

/**
 * The logged-in user, as UserDatabase keeps it.
 */
public class UserDataManager {
    private static final UserDataManager instance = new UserDataManager();

    public static UserDataManager getInstance() {
        return instance;
    }

    public UserDataEntity getUserDataEntity() {
        return UserDatabase.getInstance().getLoginUser();
    }

    public boolean isLogin() {
        return getUserDataEntity() != null;
    }

    /** The logged-in user's id, 0 when nobody is logged in. */
    public int getUid() {
        UserDataEntity user = getUserDataEntity();
        return user == null ? 0 : user.getUser_id();
    }

    /** Whether the chat service (ImConfig.imType 1) is in use. */
    public boolean isImAvailable() {
        return ImConfig.imType == 1;
    }

    /** Forgets the logged-in user. */
    public void reset() {
        UserDatabase.getInstance().logout();
    }
}
