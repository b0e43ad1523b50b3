package app.shared.base.core.media.entity;

/**
 * A video the photo picker hands back: its file, length (ms) and size (bytes).
 */
public class SelectedVideo {
    private final String path;
    private final long duration;
    private final long size;

    /**
     * Every field is set once here and never changes.
     */
    public SelectedVideo(String path, long duration, long size) {
        this.path = path;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }
}
