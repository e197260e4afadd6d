package unnamed;

/**
 * Stand-in for WhisperLink's server transport as its factories create it; its static createHandler
 * is a merged library helper that makes a handler on a looper.
 */
public abstract class DrmSchemeResolver extends ServerTransport {

    /** A handler on the looper (the merged static helper). */
    public static android.os.Handler createHandler(android.os.Looper looper) {
        return new android.os.Handler(looper);
    }
}
