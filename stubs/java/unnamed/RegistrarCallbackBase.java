package unnamed;

/**
 * Stand-in for WhisperLink's DefaultCallback: a hosted callback with no cache object and no
 * channel preference.
 */
public abstract class RegistrarCallbackBase implements DiscoveryListener {

    @Override
    public Object getCacheObject() {
        return null;
    }

    @Override
    public int getSupportLevel(ChannelType channel) {
        return 0;
    }

    @Override
    public TransportContext getTransportContext() {
        return null;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void onStarted() {
    }
}
