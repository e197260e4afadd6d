package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Stand-in for Crashlytics' UserMetadata: the session's file store and user id.
 */
public class SessionData {
    public Object fileStore;
    public Object userId = new AtomicMarkableReference(null, false);
}
