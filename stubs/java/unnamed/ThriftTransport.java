package unnamed;

import java.util.HashMap;

/**
 * Stand-in for WhisperLink's header-carrying transport as the server reads it: channel, direct
 * application connection flag and response headers.
 */
public abstract class ThriftTransport extends Transport {
    public String channel;
    public boolean directAppConn;
    public HashMap responseHeaders;
}
