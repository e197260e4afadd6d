package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for WhisperLink's layered transport: passes every call to the transport it wraps.
 */
public abstract class LocalTransport extends ConnectionTransport {
    public Transport delegate;

    public LocalTransport(Transport delegate) {
        this.delegate = delegate;
    }

    @Override
    public void open() throws TTransportException {
        delegate.open();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws TTransportException {
        return delegate.read(buffer, offset, length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws TTransportException {
        delegate.write(buffer, offset, length);
    }

    @Override
    public void flush() throws TTransportException {
        delegate.flush();
    }
}
