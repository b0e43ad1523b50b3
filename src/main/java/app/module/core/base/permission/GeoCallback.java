package app.module.core.base.permission;

/** The answer to a page's location prompt, for either web view. */
public interface GeoCallback {
    /**
     * retain asks the web view to remember the answer for that origin.
     */
    void invoke(String origin, boolean allow, boolean retain);
}
