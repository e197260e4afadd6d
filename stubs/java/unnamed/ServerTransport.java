package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for WhisperPlay's TServerTransport. This platform accepts no connections: accept waits
 * until the transport is interrupted or closed and then fails.
 */
public abstract class ServerTransport {
    boolean closed;

    public synchronized void listen() throws TTransportException {
        closed = false;
    }

    public synchronized ConnectionTransport accept() throws TTransportException {
        while (!closed) {
            try {
                wait();
            } catch (InterruptedException e) {
                break;
            }
        }
        throw new TTransportException(TTransportException.NOT_OPEN, "Server transport closed");
    }

    public synchronized void close() {
        closed = true;
        notifyAll();
    }

    public void interrupt() {
        close();
    }
}
