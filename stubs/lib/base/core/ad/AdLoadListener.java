package lib.base.core.ad;

/** What becomes of an ad asked for a slot. */
public interface AdLoadListener {
    void loadFail();

    void onLoaded();

    void onClick();

    void onClose();
}
