package unnamed;

/**
 * Stand-in for WhisperLink's internal channel: opens transports to services on one channel.
 */
public abstract class Channel {

    public abstract String getChannelId();

    public ChannelCapabilities getCapabilities() {
        return null;
    }

    public String describe() {
        return getChannelId();
    }

    public abstract ServiceChannel openTransport(int timeout, String serviceId);

    public ServiceChannel openAlternateTransport(int timeout, String serviceId) {
        return openTransport(timeout, serviceId);
    }
}
