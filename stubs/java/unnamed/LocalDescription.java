package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WhisperLink's description of the local platform as the discovery utilities read it:
 * the store of the services the local device offers, sent along when services are exchanged.
 */
public class LocalDescription {

    public final ServiceStore serviceStore = new ServiceStore();

    /** The local device's services as the registrar holds them; none while no registrar runs. */
    public static class ServiceStore {

        public List<ServiceDescription> listServices() {
            ServiceRegistryImpl registrar = ServiceRegistry.getInstance().registryService;
            if (registrar == null) {
                return new ArrayList<>();
            }
            return registrar.getServicesOnDevice(DeviceNames.getLocalDevice());
        }
    }
}
