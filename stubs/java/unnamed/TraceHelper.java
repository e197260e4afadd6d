package unnamed;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Stand-in for androidx.tracing's Trace helper: section names cut to the platform's 127
 * characters, the reflective asyncTraceEnd of older platforms (cached) with its trace tag
 * (TRACE_TAG_APP), and the log of a failed reflective call.
 */
public final class TraceHelper {
    public static final long traceTag = 1L << 12;
    public static Method asyncTraceEndMethod;

    private TraceHelper() {
    }

    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    public static void logFailure(String methodName, Exception e) {
        Log.v("Trace", "Unable to call " + methodName + " via reflection", e);
    }
}
