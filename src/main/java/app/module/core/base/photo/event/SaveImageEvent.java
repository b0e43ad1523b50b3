/*
 * Carries the imageUrl to save together with the tag of the page it came from. Both fields are
 * final and set once by the constructor.
 */
package app.module.core.base.photo.event;

/**
 * A page's image is to be saved.
 */
public class SaveImageEvent {
    private final String tag;
    private final String imageUrl;

    public SaveImageEvent(String tag, String imageUrl) {
        this.tag = tag;
        this.imageUrl = imageUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
