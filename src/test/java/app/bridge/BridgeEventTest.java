/*
 * Three pages exercise subscribe, unsubscribe and publish. A published event must reach only the
 * pages that are still subscribed, and never the sender. Each delivery is recorded in the page's
 * events list, and an event stamped earlier than a subscription does not reach it. Calls missing a
 * name or a timestamp must each answer -3.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BridgeEventTest {

    @Test
    public void anEventReachesTheSubscribedContainersOnlyAndNotWhenExpired() throws Exception {
        Page a = new Page("event-a");
        Page b = new Page("event-b");
        Page sender = new Page("event-sender");
        assertEquals(1, a.call("x.subscribeEvent", "{eventName:'login', timestamp:1000}").getInt("code"));
        // Both pages subscribe at timestamp 1000, and b then unsubscribes, so only a should
        // receive the next event.
        assertEquals(1, b.call("x.subscribeEvent", "{eventName:'login', timestamp:1000}").getInt("code"));
        assertEquals(1, b.call("x.unsubscribeEvent", "{eventName:'login'}").getInt("code"));

        assertEquals(1, sender.call("x.publishEvent", "{eventName:'login', timestamp:2000, params:{uid:7}}").getInt("code"));
        // A delivery is recorded as the event name, a space, then its params as JSON.
        assertEquals(Arrays.asList("login {\"uid\":7}"), a.events);
        assertEquals(Collections.emptyList(), b.events);
        assertEquals(Collections.emptyList(), sender.events);

        // older than a's subscription: expired for it
        sender.call("x.publishEvent", "{eventName:'login', timestamp:500}");
        // Neither the publish stamped 500 nor this logout event, which no page subscribed to, adds
        // an entry, so a keeps exactly one.
        sender.call("x.publishEvent", "{eventName:'logout', timestamp:3000}");
        assertEquals(1, a.events.size());
    }

    @Test
    public void anEventCallWithoutNameOrTimestampIsAParamError() throws Exception {
        Page a = new Page("event-c");
        // The subscribe lacks a timestamp, the publish lacks an eventName and the unsubscribe
        // lacks an eventName, so each answers -3.
        assertEquals(-3, a.call("x.subscribeEvent", "{eventName:'login'}").getInt("code"));
        assertEquals(-3, a.call("x.publishEvent", "{timestamp:1}").getInt("code"));
        assertEquals(-3, a.call("x.unsubscribeEvent", "{}").getInt("code"));
    }
}
