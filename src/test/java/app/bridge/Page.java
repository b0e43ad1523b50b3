/*
 * Sends each call to BridgeCallHandler.callSync wrapped in a Call context, which supplies the
 * container id, activity and namespace and receives the answer and any events. When the
 * synchronous result code is 1, the caller blocks in Backend.waitFor until the context's callback
 * has stored the answer. Any other code is answered at once as {code, msg} built from that result.
 * Events sent through the context are appended as strings to the shared events list.
 */
package app.bridge;

import android.app.Activity;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext;
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bridge.handler.BridgeCallHandler;
import bridge.host.ContainerIdProvider;
import net.duohuo.magapp.rnw.Backend;

/** A web page's side of the bridge: calls methods by name with JSON params, keeps the answers and the events it gets. */
public class Page {
    /**
     * Returned to the bridge by provideContainerID for every call made from this page.
     */
    final String containerId;
    /**
     * May be null, as with the one-argument constructor; getActivity then returns null.
     */
    final Activity activity;
    final String namespace;
    /**
     * A copy-on-write list, so events added during a call do not break a test iterating over it.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();

    public Page(String containerId, Activity activity, String namespace) {
        this.containerId = containerId;
        this.activity = activity;
        this.namespace = namespace;
    }

    public Page(String containerId) {
        this(containerId, null, "DEFAULT");
    }

    /** Calls the method and waits for its answer: {code, msg, data}. */
    public JSONObject call(String name, String params) throws JSONException {
        Call call = new Call(name, new JSONObject(params));
        BridgeSyncResult result = BridgeCallHandler.INSTANCE.callSync(call);
        // A code other than 1 means the handler took the call no further; no data is returned.
        if (result.getCode() != 1) {
            return new JSONObject().put("code", result.getCode()).put("msg", result.getMessage());
        }
        // Polls until the callback has run; because answer is volatile, a write from another
        // thread is seen here.
        Backend.waitFor(() -> call.answer != null);
        return call.answer;
    }

    private class Call extends AbsBridgeContext implements ContainerIdProvider, XBridgeMethod.d_2 {
        volatile JSONObject answer;

        Call(String name, JSONObject params) {
            super(name, params);
        }

        @Override
        public void callback(JSONObject result) {
            answer = result;
        }

        @Override
        public String provideContainerID() {
            return containerId;
        }

        @Override
        public void a(String eventName, ParamMap params) {
            // Stored as the event name alone, or as name, a space and the params as JSON when
            // params are given.
            events.add(eventName + (params == null ? "" : " " + app.bridge.mapper.JsonConverter.INSTANCE.toJsonObject(params)));
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public String getNamespace() {
            return namespace;
        }
    }
}
