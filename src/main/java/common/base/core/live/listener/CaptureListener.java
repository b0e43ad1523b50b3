package common.base.core.live.listener;

/** Told the states of a capturer (camera or screen): 1 ready, 13 the push asked for, 14 screen capture refused. */
public interface CaptureListener {
    /**
     * type carries the state code, such as 1, 13 or 14.
     */
    void onState(int type);
}
