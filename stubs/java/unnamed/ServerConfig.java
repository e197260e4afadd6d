package unnamed;

import java.util.List;

/**
 * Stand-in for WhisperLink's WPServer configuration: name, context, handlers and thread count.
 */
public class ServerConfig {
    public String name;
    public Object context;
    public List handlers;
    public int maxThreads;
}
