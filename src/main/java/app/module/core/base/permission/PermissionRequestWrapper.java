package app.module.core.base.permission;

/** A page's request for the camera or microphone, for either web view. */
public interface PermissionRequestWrapper {
    /**
     * Resources are named as in the platform's PermissionRequest, e.g. RESOURCE_VIDEO_CAPTURE.
     */
    String[] getResources();

    void grant(String[] resources);

    void deny();
}
