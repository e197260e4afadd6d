package unnamed;

/** Stand-in for WhisperLink's device-manager client: swaps service records with a device. */
public interface ServiceRemoteClient {
    ServiceRecord exchangeServices(ServiceRecord local, String explorerId) throws Exception;
}
