package app.module.core.base.event.upload;

/**
 * Publishing a post failed.
 */
public class UploadPaiFailedEvent {
}
