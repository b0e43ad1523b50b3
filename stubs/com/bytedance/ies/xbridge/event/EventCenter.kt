// Stands in for the xbridge SDK's event center (com.bytedance.ies.xbridge.event.EventCenter): containers
// subscribe to event names (g), leave one (k) or all (h); an event published (a) reaches each container
// subscribed to its name whose subscription is not newer than the event, through the container's channel.
package com.bytedance.ies.xbridge.event

import app.bridge.event.ContainerInfo
import app.bridge.event.TimedEvent

object EventCenter {
    private val subscribers = LinkedHashMap<String, MutableSet<ContainerInfo>>()

    /** Subscribes the container to the event; a repeated subscription takes the new timestamp. */
    @JvmStatic
    @Synchronized
    fun g(container: ContainerInfo, eventName: String) {
        val set = subscribers.getOrPut(eventName) { LinkedHashSet() }
        set.remove(container)
        set.add(container)
    }

    @JvmStatic
    @Synchronized
    fun k(container: ContainerInfo, eventName: String) {
        subscribers[eventName]?.remove(container)
    }

    @JvmStatic
    @Synchronized
    fun h(containerId: String) {
        subscribers.values.forEach { set -> set.removeAll { it.containerID == containerId } }
    }

    /** Publishes the event; an event older than a subscription is expired for that container. */
    @JvmStatic
    fun a(event: TimedEvent) {
        val targets = synchronized(this) { subscribers[event.eventName]?.toList() ?: emptyList() }
        for (container in targets) {
            if (event.timestamp >= container.timestamp) {
                container.bridgeMethod?.a(event.eventName, event.params)
            }
        }
    }
}
