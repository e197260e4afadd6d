package unnamed;

/**
 * Stand-in for WhisperLink's connection options: the options type and a route to use.
 */
public class ConnectionOptions {
    public String type;
    public Object routeInfo;
}
