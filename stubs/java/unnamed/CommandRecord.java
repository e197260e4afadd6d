package unnamed;

/**
 * Stand-in for the Cast framework's analytics record of one command.
 */
public class CommandRecord {
    public String name;
    public long requestId;
    public int status;
    public long startTime;
    public long endTime;
    public long baseTime;
}
