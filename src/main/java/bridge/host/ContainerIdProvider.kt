/*
 * Lets a host supply a container ID string, or null when it has none.
 */
package bridge.host

interface ContainerIdProvider {

    public fun provideContainerID(): String?
}
