package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for WhisperPlay's TTransport: a byte stream to a peer. This base is never open; the
 * transports that wrap one pass the calls on.
 */
public abstract class Transport {

    public void open() throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "No transport on this platform");
    }

    public void close() {
    }

    public boolean isOpen() {
        return false;
    }

    public int read(byte[] buffer, int offset, int length) throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "Transport not open");
    }

    /** Reads until the buffer is full from offset on; returns the count read. */
    public int readAll(byte[] buffer, int offset) throws TTransportException {
        int total = 0;
        while (offset + total < buffer.length) {
            int read = read(buffer, offset + total, buffer.length - offset - total);
            if (read <= 0) {
                throw new TTransportException(TTransportException.END_OF_FILE, "End of stream");
            }
            total += read;
        }
        return total;
    }

    public void write(byte[] buffer, int offset, int length) throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "Transport not open");
    }

    public void flush() throws TTransportException {
    }

    public String getTransportName() {
        return getClass().getSimpleName();
    }
}
