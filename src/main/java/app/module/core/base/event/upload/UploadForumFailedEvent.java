package app.module.core.base.event.upload;

/**
 * Publishing a thread failed.
 */
public class UploadForumFailedEvent {
}
