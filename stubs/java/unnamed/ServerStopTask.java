package unnamed;

/**
 * Stand-in for WhisperLink's delayed server shutdown: after the delay the server's pool is shut
 * down.
 */
public class ServerStopTask implements Runnable {
    public final WpServer server;
    public final long delayMillis;

    public ServerStopTask(WpServer server, long delayMillis) {
        this.server = server;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException ignored) {
        }
        if (server.stopped) {
            server.threadPool.shutdown();
        }
    }
}
