package s.b.a.a.n;

/**
 * The logged-in user followed (action 1) or unfollowed (0) user uid; external when another screen than
 * the user's home page made the change.
 */
public class FollowEvent {
    private final String uid;
    private final int action;
    /**
     * True when a screen other than the user's home page made the change.
     */
    private final boolean external;

    public FollowEvent(String uid, int action, boolean external) {
        this.uid = uid;
        this.action = action;
        this.external = external;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the action: 1 followed, 0 unfollowed.
     */
    public int getFollowStatus() {
        return action;
    }

    public boolean isExternal() {
        return external;
    }
}
