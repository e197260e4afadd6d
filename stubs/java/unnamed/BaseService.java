/*
 * Serves getProcessor as its processor; support level is 0, transport context null, and the hooks
 * do nothing.
 */
package unnamed;

/**
 * Stand-in for WhisperLink's DefaultService: a hosted service with its description and processor.
 */
public abstract class BaseService implements DiscoveryListener {
    public ServiceInfo description;

    @Override
    public ServiceInfo getDescription() {
        return description;
    }

    public abstract Processor getProcessor();

    @Override
    public ServiceHost createProcessor() {
        return getProcessor();
    }

    public Object getServiceImplementation() {
        return this;
    }

    public Class[] getListenerClasses() {
        return new Class[0];
    }

    @Override
    public Object getCacheObject() {
        return getServiceImplementation();
    }

    @Override
    public int getSupportLevel(ChannelType channel) {
        return 0;
    }

    @Override
    public TransportContext getTransportContext() {
        return null;
    }

    public void init() {
    }

    @Override
    public void prepare() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public Object asObject() {
        return this;
    }
}
