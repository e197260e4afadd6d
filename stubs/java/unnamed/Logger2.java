package unnamed;

import android.util.Log;

/**
 * Stand-in for WhisperLink's Log utility: tagged log lines go to android.util.Log, metrics to the
 * debug log. log and fail serve other libraries' pieces (the device list's click log; Flogger's key
 * visitor logs a misused key; androidx.collection's map iterator and Flogger fail on a broken
 * contract).
 */
public class Logger2 {

    public static void debug(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public static void debug(Throwable error, String tag, String message) {
        Log.d(tag, message, error);
    }

    public static void info(String tag, String message, Throwable error) {
        Log.i(tag, message, error);
    }

    public static void info(Throwable error, String tag, String message) {
        Log.i(tag, message, error);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void warn(Throwable error, String tag, String message) {
        Log.w(tag, message, error);
    }

    public static void warn(String message) {
        Log.w("WhisperLink", message);
    }

    public static void warning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void error(Throwable error, String tag, String message) {
        Log.e(tag, message, error);
    }

    public static void metric(String name, int type, double value) {
        Log.d("WhisperLinkMetrics", name + " type=" + type + " value=" + value);
    }

    public static void recordMetric(String name, int type, double value) {
        metric(name, type, value);
    }

    public static void log(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    /** An untagged line, as Flogger's key visitor reports a misused key. */
    public static void log(String message) {
        Log.w("Logger2", message);
    }

    /** A broken contract, as androidx.collection's map iterator reports it: throws. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
