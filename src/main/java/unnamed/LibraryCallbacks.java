/*
 * Collects small helpers in one class. Static methods return platform constants, cast a value to a
 * media type, or throw an exception whose message is a prefix with values appended. Instances
 * implement several single-method interfaces: matching frame ids, shutting down an executor,
 * serializing a proto message to bytes, ranking codecs by name, ignoring events, swapping a
 * renderable, and handling a task's completion and failure. Each instance stores the int it is
 * constructed with in kind.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaRoute2Info;
import android.media.metrics.LogSessionId;
import android.os.Build;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.activities.MasterActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

import kotlin.NoWhenBranchMatchedException;

public final class LibraryCallbacks implements RenderableMapper, FourCcMatcher, OnCompleteListener, CodecScoreProvider, EventSink, ValueFunction, OnFailureListener, ValueConsumer {
    public final int kind;

    public LibraryCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Bitmap.Config.HARDWARE exists only from API 26, so callers must check the level before
     * calling this.
     */
    public static Bitmap.Config hardwareBitmapConfig() {
        return Bitmap.Config.HARDWARE;
    }

    /**
     * The cast throws ClassCastException when value is another type, and passes null through as
     * null.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint asPerformancePoint(Object value) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) value;
    }

    public static MediaRoute2Info asRoute2Info(Object value) {
        return (MediaRoute2Info) value;
    }

    /**
     * LogSessionId exists only from API 31, so this must not run on older devices.
     */
    public static LogSessionId noneLogSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    /**
     * Each throw helper from here on ends by throwing and never returns normally.
     */
    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwIllegalStateWithInt(int value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    /**
     * The caller's builder is changed by the append before the exception is thrown.
     */
    public static void throwIndexOutOfBoundsWithInt(int value, StringBuilder builder) {
        builder.append(value);
        throw new IndexOutOfBoundsException(builder.toString());
    }

    public static void throwIllegalStateWithObject(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    /**
     * The parts are joined with no separators, e.g. ("bad ", 3, "[", 2, "]") gives the message
     * "bad 3[2]".
     */
    public static void throwIndexOutOfBoundsDetailed(String message, int index, Object first, int count, Object last) {
        throw new IndexOutOfBoundsException(new StringBuilder(message).append(index).append(first).append(count).append(last).toString());
    }

    public static void throwIllegalArgument(Throwable cause) {
        throw new IllegalArgumentException(cause);
    }

    public static void throwRuntimeWithMessage(Object value, String message) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalStateMessage(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    // Matches the frame ids "COMM" and "MLLT"; with mode 2 only the first three characters count
    @Override
    public boolean matchesFourCc(int mode, int c1, int c2, int c3, int c4) {
        return c1 == 67 && c2 == 79 && c3 == 77 && (c4 == 77 || mode == 2) || c1 == 77 && c2 == 76 && c3 == 76 && (c4 == 84 || mode == 2);
    }

    /**
     * The object must be an ExecutorService; shutdown lets queued tasks finish but refuses new
     * ones.
     */
    @Override
    public void accept(Object o) {
        ((ExecutorService) o).shutdown();
    }

    /**
     * Serializes the message through the shared ProtoCodecs adapter into an in-memory stream and
     * returns the stream's bytes.
     */
    @Override
    public Object apply(Object arg) {
        ProtoMessage proto = (ProtoMessage) arg;
        ProtoAdapter adapter = ProtoCodecs.adapter;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // An IOException is swallowed, so the result holds whatever was written before it,
        // possibly nothing.
        try {
            adapter.writeTo(proto, outputStream);
        } catch (IOException ignored) {
        }
        return outputStream.toByteArray();
    }

    /**
     * Scores a codec by name: 1 for names with either listed prefix, -1 for the named decoder
     * below API 26, and 0 for everything else.
     */
    @Override
    public int filterCodecInfo(Object value) {
        String name = ((CodecInfo) value).name;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        // From API 26 on this decoder is not singled out and scores 0.
        if (Build.VERSION.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    /**
     * Every event is ignored.
     */
    @Override
    public void onEvent(AppEvent event) {
    }

    /**
     * Only a FixedRenderable is replaced, by a WrappedRenderable built from its value; any other
     * layer comes back unchanged.
     */
    @Override
    public Renderable remapRenderable(Renderable layer) {
        int i = MaskableFrameLayout.J;
        if (!(layer instanceof FixedRenderable)) return layer;
        FixedRenderable topLayer = (FixedRenderable) layer;
        return new WrappedRenderable(topLayer.value);
    }

    /**
     * Hands the finished task to MasterActivity, which handles the token result.
     */
    @Override
    public void onComplete(Task task) {
        MasterActivity.onFirebaseTokenResult(task);
    }

    /**
     * The failure is only logged, with the exception's text appended to the message.
     */
    @Override
    public void onFailure(Exception e) {
        boolean debug = MyApplication.isDebug;
        AppLog.log("Firebase Auth failed " + e);
    }
}
