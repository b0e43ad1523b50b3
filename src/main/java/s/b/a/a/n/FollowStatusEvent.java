package s.b.a.a.n;

/** User uid's follow status for the logged-in user is now status (1 followed, 0 not). */
public class FollowStatusEvent {
    /**
     * An int here, where FollowEvent carries the uid as a String.
     */
    private final int uid;
    private final int status;

    public FollowStatusEvent(int uid, int status) {
        this.uid = uid;
        this.status = status;
    }

    public int getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }
}
