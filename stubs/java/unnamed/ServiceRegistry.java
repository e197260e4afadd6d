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
