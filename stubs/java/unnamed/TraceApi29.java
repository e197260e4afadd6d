package unnamed;

import android.os.Trace;

/**
 * Stand-in for androidx.tracing's TraceApi29: ends an async trace section through the platform
 * API.
 */
public final class TraceApi29 {
    private TraceApi29() {
    }

    public static void endAsyncSection(int cookie, String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }
}
