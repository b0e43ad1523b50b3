package s.b.a.a.n;

/** The logged-in user followed (action 1) or unfollowed (0) user uid. */
public class FollowEvent {
    private final String uid;
    private final int action;
    private final boolean fromList;

    public FollowEvent(String uid, int action, boolean fromList) {
        this.uid = uid;
        this.action = action;
        this.fromList = fromList;
    }

    public String getUid() {
        return uid;
    }

    public int getAction() {
        return action;
    }

    public boolean isFromList() {
        return fromList;
    }
}
