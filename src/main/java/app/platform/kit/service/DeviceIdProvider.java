package app.platform.kit.service;

/**
 * The id of this device.
 */
public interface DeviceIdProvider {
    /**
     * Takes no context; an implementation finds what it needs itself.
     */
    String getDeviceId();
}
