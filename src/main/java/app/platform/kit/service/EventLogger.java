package app.platform.kit.service;

import org.json.JSONObject;

/**
 * The app's analytics events.
 */
public interface EventLogger {
    /**
     * details holds the event's properties by name.
     */
    void onEventV3(String eventName, JSONObject details);
}
