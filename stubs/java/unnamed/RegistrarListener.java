package unnamed;

/**
 * Stand-in for WhisperLink's RegistrarCb interface: services found and lost by explorers.
 */
public interface RegistrarListener {

    void serviceAdded(Device device, ServiceDescription service, String explorerId);

    void serviceRemoved(Device device, ServiceDescription service, String explorerId);

    void discoveryComplete(String explorerId);

    void searchComplete(String explorerId);
}
