package unnamed;

/**
 * Stand-in for the Cast framework's listener of one analytics session.
 */
public class SessionListener {
    public AnalyticsSession session;
}
