package unnamed;

/**
 * Stand-in for Firebase Crashlytics' DataCollectionArbiter (R8 name uj0), as SessionIdStore keeps
 * it: only held, no member is called.
 */
public final class uj0 {
}
