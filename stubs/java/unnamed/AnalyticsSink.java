package unnamed;

/**
 * Stand-in for the Cast framework's analytics logger: receives a finished session event with its
 * event code. There is no Cast analytics here, so it logs.
 */
public class AnalyticsSink {

    public void log(Object event, int code) {
        Logger2.debug("CastAnalytics", "session event " + code, null);
    }
}
