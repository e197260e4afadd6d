package unnamed;

/**
 * Stand-in for WhisperLink's server connection task. There are no thrift processors in this build,
 * so a connection is closed and released as soon as it runs.
 */
public class ServerConnection implements Runnable {
    public final ServerListenerThread listener;
    public final String serviceId;
    public final ConnectionTransport transport;
    public final ServiceHost host;

    public ServerConnection(ServerListenerThread listener, String serviceId, ConnectionTransport transport, ServiceHost host) {
        this.listener = listener;
        this.serviceId = serviceId;
        this.transport = transport;
        this.host = host;
    }

    @Override
    public void run() {
        try {
            transport.close();
        } finally {
            listener.activeConnections.remove(this);
            ServerListenerThread.onConnectionFinished(listener, this);
            ServerListenerThread.onConnectionReleased(listener);
        }
    }

    public void doInterrupt() {
        transport.close();
    }
}
