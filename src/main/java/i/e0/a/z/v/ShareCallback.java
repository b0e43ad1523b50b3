package i.e0.a.z.v;

/** What a share sheet's own items ask of the screen that shows it; each does nothing unless overridden. */
public class ShareCallback {

    /**
     * Override only the items the screen handles; the rest stay no-ops.
     */
    public void onAddBlacklist() {
    }

    public void onRemoveBlacklist() {
    }
}
