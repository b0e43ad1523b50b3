/*
 * A mutable event bean with no constructor. Every int field starts at 0 and fromZan starts at
 * false until the sender sets them.
 */
package s.b.a.a.n;

/** A follow change made on a home page opened from the list of likers (fromZan): the row at position takes it. */
public class FollowSyncEvent {
    /**
     * All five fields are plain ints that the sender sets. This class gives them no range and
     * makes no checks.
     */
    private int position, followStatus, beFollowed, userListHowLong, userListWho;
    private boolean fromZan;

    /**
     * Receivers read this flag to tell whether the event is meant for the likers list.
     */
    public void setFromZan(boolean fromZan) {
        this.fromZan = fromZan;
    }

    public boolean isFromZan() {
        return fromZan;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getBeFollowed() {
        return beFollowed;
    }

    public void setBeFollowed(int beFollowed) {
        this.beFollowed = beFollowed;
    }

    public int getUserListHowLong() {
        return userListHowLong;
    }

    public void setUserListHowLong(int userListHowLong) {
        this.userListHowLong = userListHowLong;
    }

    public int getUserListWho() {
        return userListWho;
    }

    public void setUserListWho(int userListWho) {
        this.userListWho = userListWho;
    }
}
