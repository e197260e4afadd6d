package unnamed;

import java.util.Map;

/** Stand-in for Crashlytics' EventMetadata: the session, time and extra keys of an event. */
public class EventMetadata {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map additionalKeys;

    public EventMetadata(String sessionId, long timestampSeconds, Map additionalKeys) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.additionalKeys = additionalKeys;
    }
}
