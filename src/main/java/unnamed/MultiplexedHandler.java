/*
 * Bundles many unrelated callbacks into one class whose instances differ only by the int type,
 * with shared instances TYPE_1 to TYPE_29 built once when the class loads. Most methods ignore
 * type and do a fixed job: choosing a media metadata decoder by MIME type, building a worker by
 * reflection, looking up an executor in a component container, and Task continuations over
 * messaging Bundles. Only convert and toString branch on type: convert either buffers or parses an
 * HTTP body, and toString names types 7 and 8. No method writes a field and type is final, so a
 * shared instance behaves the same on every call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.media3.common.Format;
import androidx.work.WorkerParameters;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class MultiplexedHandler implements Callback0, Callback1, Callback2, Callback3, Callback4, Callback5, Continuation, SuccessContinuation {

    public static final MultiplexedHandler TYPE_1 = new MultiplexedHandler(1);
    public static final MultiplexedHandler TYPE_2 = new MultiplexedHandler(2);
    public static final MultiplexedHandler TYPE_3 = new MultiplexedHandler(3);
    public static final MultiplexedHandler TYPE_4 = new MultiplexedHandler(4);
    public static final MultiplexedHandler TYPE_5 = new MultiplexedHandler(5);
    public static final MultiplexedHandler TYPE_6 = new MultiplexedHandler(6);
    public static final MultiplexedHandler TYPE_7 = new MultiplexedHandler(7);
    public static final MultiplexedHandler TYPE_8 = new MultiplexedHandler(8);
    public static final MultiplexedHandler TYPE_9 = new MultiplexedHandler(9);
    public static final MultiplexedHandler TYPE_10 = new MultiplexedHandler(10);
    public static final MultiplexedHandler TYPE_11 = new MultiplexedHandler(11);
    public static final MultiplexedHandler TYPE_12 = new MultiplexedHandler(12);
    public static final MultiplexedHandler TYPE_13 = new MultiplexedHandler(13);
    public static final MultiplexedHandler TYPE_14 = new MultiplexedHandler(14);
    public static final MultiplexedHandler TYPE_15 = new MultiplexedHandler(15);
    public static final MultiplexedHandler TYPE_16 = new MultiplexedHandler(16);
    public static final MultiplexedHandler TYPE_17 = new MultiplexedHandler(17);
    public static final MultiplexedHandler TYPE_18 = new MultiplexedHandler(18);
    public static final MultiplexedHandler TYPE_19 = new MultiplexedHandler(19);
    public static final MultiplexedHandler TYPE_20 = new MultiplexedHandler(20);
    public static final MultiplexedHandler TYPE_21 = new MultiplexedHandler(21);
    public static final MultiplexedHandler TYPE_22 = new MultiplexedHandler(22);
    public static final MultiplexedHandler TYPE_23 = new MultiplexedHandler(23);
    public static final MultiplexedHandler TYPE_24 = new MultiplexedHandler(24);
    public static final MultiplexedHandler TYPE_25 = new MultiplexedHandler(25);
    public static final MultiplexedHandler TYPE_26 = new MultiplexedHandler(26);
    public static final MultiplexedHandler TYPE_27 = new MultiplexedHandler(27);
    public static final MultiplexedHandler TYPE_28 = new MultiplexedHandler(28);
    public static final MultiplexedHandler TYPE_29 = new MultiplexedHandler(29);

    /**
     * Selects the branch in convert and toString; every other method behaves the same for all
     * values.
     */
    public final int type;

    public MultiplexedHandler(int type) {
        this.type = type;
    }

    @Override
    public float floatValue() {
        // A constant NaN, so any arithmetic on this value also gives NaN.
        return Float.NaN;
    }

    @Override
    public long longValue() {
        // Only TimeSource.value is returned.
        int g = TimeSource.initMarker;

        return TimeSource.value;
    }

    @Override
    public boolean equivalent(Object first, Object second) {
        // Reference identity, not equals(): two distinct but equal objects count as different.
        return first == second;
    }

    @Override
    public Object create(DiscoveryManager container) {
        // The executor is looked up by Executor type plus the ExecutorQualifier qualifier, so an
        // executor registered without that qualifier is not found here.
        Object exec = container.getInstance(new ComponentKey(ExecutorQualifier.class, Executor.class));
        // Fails with NullPointerException if the container returned no executor, before the cast
        // and adapt.
        exec.getClass();
        return ExecutorAdapter.adapt((Executor) exec);
    }

    public MetadataDecoder createMetadataDecoder(Format format) {
        String format2 = format.sampleMimeType;
        if (format2 != null) {
            // The five MIME types here must match isMetadataMimeType, or a format accepted there
            // would reach the failure report below; emsg and DVB AIT share EventDecoder and differ
            // only by the 1 or 0 argument.
            switch (format2) {
                case "application/id3":
                    return new Id3Decoder(null);
                case "application/x-emsg":
                    return new EventDecoder(1);
                case "application/x-scte35":
                    return new Scte35Decoder();
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/vnd.dvb.ait":
                    return new EventDecoder(0);
                default:
                    break;
            }
        }

        // Reached for a null MIME type as well as an unknown one; if reportInvalid returns, the
        // caller gets null.
        ArgumentChecks.reportInvalid(StringFormat.concat("Attempted to create decoder for unsupported MIME type: ", format2));
        return null;
    }

    public ListenableWorker instantiateWorker(Context context, String className, WorkerParameters params) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // null checks on the arguments
        context.getClass();
        className.getClass();
        // All three arguments are checked before any class loading, so a null fails with
        // NullPointerException and nothing is logged.
        params.getClass();

        // 1) Load class
        Class<? extends ListenableWorker> worker;
        try {
            // asSubclass throws ClassCastException when the named class exists but does not extend
            // ListenableWorker; that case is also logged and rethrown below.
            worker = Class.forName(className).asSubclass(ListenableWorker.class);
            worker.getClass();
        } catch (Throwable t) {
            LogManager.get().error(
                    LogTags.workerFactoryTag,
                    "Invalid class: " + className,
                    t
            );
            throw t;
        }

        // 2) Instantiate instance
        ListenableWorker instance;
        try {
            // The worker class must declare a constructor taking exactly (Context,
            // WorkerParameters); any other signature throws NoSuchMethodException, which is logged
            // and rethrown.
            Object raw = worker
                    .getDeclaredConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, params);

            // Null-check equivalent to `raw as ListenableWorker`
            raw.getClass();
            instance = (ListenableWorker) raw;
        } catch (Throwable t) {
            LogManager.get().error(
                    LogTags.workerFactoryTag,
                    "Could not instantiate " + className,
                    t
            );
            throw t;
        }

        // 3) Reject an instance that was already used
        if (instance.used) {
            String msg = "WorkerFactory (" +
                    getClass().getName() +
                    ") returned an instance of a ListenableWorker (" +
                    className +
                    ") which has already been invoked. createWorker() " +
                    "must always return a new instance of a ListenableWorker.";
            throw new IllegalStateException(msg);
        }

        return instance;
    }

    public boolean isDerivedHandler() {
        return this instanceof DerivedHandler;
    }

    @Override
    public Object convert(Object obj) throws IOException {
        switch (type) {
            case 1: {
                // Buffers the whole body so it can be read after the original is closed
                ResponseBody originalResponseBody = (ResponseBody) obj;
                try {
                    Buffer buffer = new Buffer();
                    originalResponseBody.source().readAll(buffer);
                    MediaType mediaType = originalResponseBody.contentType();
                    long contentLength = originalResponseBody.contentLength();
                    return ResponseBody.create(buffer, mediaType, contentLength);
                } finally {
                    originalResponseBody.close();
                }
            }
            default: {
                // Every other type parses the body text as a float, for example a body of "3.5"
                // gives 3.5; non-numeric text throws NumberFormatException.
                return Float.valueOf(((ResponseBody) obj).string());
            }
        }
    }

    public void applyTranslation(float f, float f2, float ascent, Canvas2 canvas2) {
        // Shifts only horizontally by f; f2 and ascent do not affect the result.
        canvas2.translate(f, 0.0f);
    }

    public boolean isMetadataMimeType(Format format) {
        String format2 = format.sampleMimeType;
        // Same five MIME types as createMetadataDecoder; a null MIME type gives false.
        return "application/id3".equals(format2) || "application/x-emsg".equals(format2) || "application/x-scte35".equals(format2) || "application/x-icy".equals(format2) || "application/vnd.dvb.ait".equals(format2);
    }

    @Override
    public Task then(Object bundle) {
        Bundle bundle2 = (Bundle) bundle;
        int h = NotificationConstants.initMarker;
        // A Bundle carrying "google.messenger" resolves to null, as does a null Bundle; any other
        // Bundle passes through unchanged.
        return (bundle2 == null || !bundle2.containsKey("google.messenger")) ? Tasks.forResult(bundle2) : Tasks.forResult(null);
    }

    @Override
    public String toString() {
        switch (type) {
            case 7:
                return "NoDeclaredBrand";
            case 8:
                return "ReferentialEqualityPolicy";
            default:
                // Types other than 7 and 8 use Object's default class-and-hash text.
                return super.toString();
        }
    }

    @Override
    public Object then(Task task) {
        // task.getResult() requires a successful task whose result is a Bundle; the
        // "notification_data" Intent, when present, is wrapped as a CloudMessage.
        Intent notificationData = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
        if (notificationData != null) {
            return new CloudMessage(notificationData);
        }

        return null;
    }

}
