package app.module.main.core.util.live;

/**
 * Told at each tick of a timer made by TimeUtils.schedule.
 */
public interface TickListener {
    /**
     * Called on the timer's own thread, not the main thread.
     */
    void onTick();
}
