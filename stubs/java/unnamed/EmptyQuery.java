package unnamed;

/**
 * Stand-in for WhisperLink's query that matches every device.
 */
public class EmptyQuery extends DeviceQuery {

    public EmptyQuery(String serviceId) {
        this.serviceId = serviceId;
    }
}
