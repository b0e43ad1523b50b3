package feature.app.main.core.event;

/**
 * Posted on the app's bus when an earlier account is removed from the login drop-down.
 */
public class UserRemovedEvent {
    /**
     * The removed account's uid; 0 unless set.
     */
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
