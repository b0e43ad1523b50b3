package s.b.a.a.b0;

import net.duohuo.magapp.rnw.MyApplication;

/**
 * The logged-in user put the chat user hxId into their blacklist or took them out: a chat with that
 * user hears it on the bus.
 */
public class CloseEvent {
    private final String hxId;
    private final boolean inBlacklist;

    public CloseEvent(String hxId, boolean inBlacklist) {
        this.hxId = hxId;
        this.inBlacklist = inBlacklist;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    /**
     * Both helpers only post the event on the app bus: true when adding to the blacklist, false
     * when removing.
     */
    public static void addToBlacklist(String hxId) {
        MyApplication.getBus().post(new CloseEvent(hxId, true));
    }

    public static void removeFromBlacklist(String hxId) {
        MyApplication.getBus().post(new CloseEvent(hxId, false));
    }
}
