/*
 * Carries only the published post's sid, set once and read back by getSid.
 */
package app.module.core.base.event.upload;

/**
 * A post was published.
 */
public class UploadPaiSuccessEvent {
    private final int sid;

    public UploadPaiSuccessEvent(int sid) {
        this.sid = sid;
    }

    public int getSid() {
        return sid;
    }
}
