package unnamed;

/**
 * Stand-in for WhisperLink's filter match of one device: whether it matches and its channels.
 */
public class FilterResult {
    public final int reason;
    public boolean matches;
    public Object requestedChannels;
    public Object matchingChannels;
    public Object remainingChannels;

    public FilterResult(int reason) {
        this.reason = reason;
    }
}
