package app.platform.kit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's services by their interface: registered when the app starts, looked up by the bridge.
 */
public class OneKitApp {
    public static final OneKitApp INSTANCE = new OneKitApp();

    /**
     * Keyed by the exact class given; a service registered under its own class is not found by its
     * interface. A null service throws.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static OneKitApp getInstance() {
        return INSTANCE;
    }

    public <T> void register(Class<T> clazz, T service) {
        services.put(clazz, service);
    }

    public <T> T get(Class<T> clazz) {
        // Null when nothing is registered for the class.
        return clazz.cast(services.get(clazz));
    }
}
