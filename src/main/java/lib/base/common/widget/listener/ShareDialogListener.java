package lib.base.common.widget.listener;

/** The share dialog's refresh item was tapped. */
public interface ShareDialogListener {
    /**
     * Takes no arguments; the listener decides what to reload.
     */
    void onRefresh();
}
