/*
 * Keeps the user's recent actions as timestamped strings in one shared bounded list; record is
 * synchronized so any thread can add.
 */
package lib.base.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's last actions (at most MAX_ACTIONS), newest last.
 */
public class ActionRecorder {
    private static final int MAX_ACTIONS = 50;
    private static final ActionRecorder instance = new ActionRecorder();
    private final List<String> actions = new ArrayList<>();

    public static ActionRecorder getInstance() {
        return instance;
    }

    public synchronized void record(String action) {
        // When the list is full, the oldest entry drops first.
        if (actions.size() == MAX_ACTIONS) {
            actions.remove(0);
        }
        // Each entry starts with the epoch time in milliseconds.
        actions.add(System.currentTimeMillis() + " " + action);
    }
}
