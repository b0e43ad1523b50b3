/*
 * Carries the published thread's tid, its fid and its title. All three fields are final and
 * returned just as the constructor set them.
 */
package app.module.core.base.event.upload;

/**
 * A thread was published.
 */
public class UploadPublishForumSuccessEvent {
    private final int tid;
    private final int fid;
    private final String title;

    public UploadPublishForumSuccessEvent(int tid, int fid, String title) {
        this.tid = tid;
        this.fid = fid;
        this.title = title;
    }

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }
}
