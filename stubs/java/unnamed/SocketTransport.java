package unnamed;

import java.net.Socket;

/**
 * Stand-in for WhisperLink's socket transport: the socket and its read timeout.
 */
public abstract class SocketTransport extends Transport {
    public Socket socket;
    public int readTimeout;
}
