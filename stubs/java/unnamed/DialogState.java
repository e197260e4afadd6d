package unnamed;

import android.os.Handler;

import com.google.gson.Gson;
import com.welvetro.mobile.model.check_subscription.CheckSubscriptionModel;

import java.util.ArrayList;

/**
 * Classes R8 merged under one name. As WhisperLink's record update (a stand-in): the service types
 * removed from a record, and the record described. As Glide's ActiveResources (a stand-in): the
 * resources in use and the queue their collected references arrive on (DispatchRunnable kind 0).
 * As the app's server-call callback (constructor with a kind): kind 20 is the subscription check
 * of this device and user (ActionRunnable task 26); its host is the screen a callback of the Apps
 * screen belongs to (DispatchRunnable kinds 39, 40).
 */
public class DialogState implements ApiCallback {
    public ArrayList removedTypes;
    public Object description;

    public DialogState() {
    }

    public static void addRemoved(DialogState update, String type) {
        if (update.removedTypes == null) {
            update.removedTypes = new ArrayList();
        }
        update.removedTypes.add(type);
    }

    // Glide ActiveResources (DispatchRunnable kind 0): resources in use, cleaned up when collected.
    public final java.lang.ref.ReferenceQueue<Object> queue = new java.lang.ref.ReferenceQueue<>();
    public final java.util.Map<Object, WeakCleanupRef> activeResources = new java.util.HashMap<>();

    public synchronized void handleCleanup(WeakCleanupRef ref) {
        if (activeResources.get(ref.key) == ref) {
            activeResources.remove(ref.key);
        }
    }

    // A server-call callback (ApiCallback); kind 20: the subscription check of ActionRunnable task 26,
    // whose CheckSubscriptionModel (or failure) goes to the listener on the handler's thread. host is
    // the screen a callback of the Apps screen belongs to (DispatchRunnable kinds 39, 40).
    public Object host;
    public Object listener;
    public retrofit2.Call<String> call;
    public Handler handler;
    public int kind;

    public DialogState(Object host, Object listener, retrofit2.Call<String> call, Handler handler, int kind, boolean flag) {
        this.host = host;
        this.listener = listener;
        this.call = call;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        try {
            CheckSubscriptionModel model = new Gson().fromJson(response, CheckSubscriptionModel.class);
            handler.post(() -> ((DataListener) listener).onSuccess(model));
        } catch (RuntimeException e) {
            CrashReporter.report(e);
            onFailure(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onFailure(String message) {
        handler.post(() -> ((DataListener) listener).onFailure(message));
    }
}
