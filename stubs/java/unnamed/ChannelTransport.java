package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for WhisperLink's external server transport for direct application connections: the
 * server transport of one channel.
 */
public class ChannelTransport extends DrmSchemeResolver {
    public final DrmSchemeResolver delegate;
    public final String channelName;
    public final boolean secure;

    public ChannelTransport(DrmSchemeResolver delegate, String channelName, boolean secure) {
        this.delegate = delegate;
        this.channelName = channelName;
        this.secure = secure;
    }

    @Override
    public void listen() throws TTransportException {
        delegate.listen();
    }

    @Override
    public ConnectionTransport accept() throws TTransportException {
        return delegate.accept();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public void interrupt() {
        delegate.interrupt();
    }
}
