package app.module.photo.picker.event;

/**
 * Posted on the app's bus by a screen opened from the photo picker to commit the selection.
 */
public class PhotoCommitEvent {
}
