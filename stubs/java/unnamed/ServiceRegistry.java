package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for WhisperLink's PlatformCoreManager: the platform plus its explorers and registrar.
 * No explorer is registered here, so discovery finds no devices.
 */
public class ServiceRegistry extends ServiceContainer {
    static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final ConcurrentHashMap explorers = new ConcurrentHashMap();
    public final Object config = new Object();
    public ServiceRegistryImpl registryService;

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /** The platform feature registered for a type (the hash-services component ...); null when none is. */
    public Object getComponent(Class type) {
        return getService(type);
    }

    final LocalDescription localDescription = new LocalDescription();

    /** The local platform's description: the services the local device offers. */
    public LocalDescription getLocalDescription() {
        return localDescription;
    }

    public static ServiceRegistry getImpl() {
        return INSTANCE;
    }

    public static ServiceContainer getServiceContext() {
        return INSTANCE;
    }

    public ServiceRegistryImpl getRegistryService() {
        return registryService;
    }

    public static ServiceContainer current() {
        return getServiceContext();
    }
}
