package unnamed;

/**
 * Stand-in for WhisperLink's serviceRemoved notification: device, service and explorer.
 */
public class ServiceLostEvent implements Notification {
    public final Device device;
    public final ServiceDescription service;
    public final String explorerId;
    public final int kind;

    public ServiceLostEvent(Device device, ServiceDescription service, String explorerId, int kind) {
        this.device = device;
        this.service = service;
        this.explorerId = explorerId;
        this.kind = kind;
    }
}
