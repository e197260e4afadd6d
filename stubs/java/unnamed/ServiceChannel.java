package unnamed;

/**
 * Stand-in for WhisperLink's internal service transport (TWpMemoryTransport): a transport to a
 * service in this process, with the app id of its caller.
 */
public abstract class ServiceChannel extends Transport {

    public String getAppId() {
        return this instanceof WhisperLinkTransport ? ((WhisperLinkTransport) this).appId : null;
    }
}
