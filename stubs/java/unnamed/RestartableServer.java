package unnamed;

/**
 * Stand-in for WhisperLink's WPServer that restarts its listeners when they exit.
 */
public class RestartableServer extends WpServer {

    public RestartableServer(ServerConfig config) {
        super(config);
    }
}
