/*
 * A plain mutable holder with no constructor arguments: each field starts at 0 or false and is
 * filled through its own setter, so a receiver that reads a field nobody set gets that default
 * rather than an error. The sender sets the row position and the follow values, and sets whichever
 * list flag applies; the receiver reads them back with the getters.
 */
package s.b.a.a.n;

/** A follow change made on a home page opened from the 24-hour or total leaderboard: the row at position takes it. */
public class FollowUpdateEvent {
    /**
     * The class puts no range on these ints and returns each one unchanged.
     */
    private int position, followStatus, beFollowed, userListHowLong, userListWho;
    /**
     * The two flags are set separately, so a receiver has to check each one.
     */
    private boolean from24Active, fromTotalActive;

    public void setFrom24Active(boolean from24Active) {
        this.from24Active = from24Active;
    }

    public boolean isFrom24Active() {
        return from24Active;
    }

    public void setFromTotalActive(boolean fromTotalActive) {
        this.fromTotalActive = fromTotalActive;
    }

    public boolean isFromTotalActive() {
        return fromTotalActive;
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
