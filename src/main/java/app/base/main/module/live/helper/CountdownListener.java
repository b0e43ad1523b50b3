package app.base.main.module.live.helper;

/** Told when a countdown step ends. */
public interface CountdownListener {
    /**
     * It takes no arguments, so the listener must know which countdown ended.
     */
    void onFinish();
}
