package unnamed;

/**
 * Stand-in for the Cast framework's analytics record of the connection state.
 */
public class ConnectionRecord {
    public int state;
    public long time;
    public long baseTime;
}
