package unnamed;

/**
 * Stand-in for the Cast framework's analytics event record: kind, time, result.
 */
public class SessionEvent {
    public int kind;
    public long time;
    public long baseTime;
    public Integer code;
    public Boolean success;
}
