package core.im.chat.session;

import lib.tools.data.user.UserDataManager;

/** The chat's view of the logged-in user. */
public class UserSession {
    public static final UserSession INSTANCE = new UserSession();

    /** The logged-in user's uid as text ("0" for nobody). */
    public String getUserId() {
        // A new string on each call, so compare it with equals, not ==.
        return String.valueOf(UserDataManager.getInstance().getUid());
    }
}
