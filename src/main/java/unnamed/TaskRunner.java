/*
 * Runs one of several unrelated background jobs, chosen by kind, using four untyped slots that
 * each case casts to the types it expects. Jobs include sending a favourite update, reporting its
 * result and refreshing a list, and scheduling a transport event or reporting a missing backend.
 * Others delegate to activity or request-manager helpers, send a generic config request, or
 * position a tooltip over its anchor. The remaining jobs cancel and reschedule work entries, or
 * write session user, key and rollout data to files. Whoever builds an instance must put objects
 * of the right types into each slot for its kind, or run() fails with a ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.LoginActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.model.application.ApplicationAppModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

import retrofit2.Call;

public final class TaskRunner implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * The meaning of this slot and of the three below depends on kind; each case reads them under
     * different types.
     */
    public final Object target;
    public final Object key;
    public final Object payload;
    public final Object extra;

    /**
     * Fixes kind to 7 and stores the arguments in the slots that case 7 reads back.
     */
    public TaskRunner(String baseUrl, String path, Handler handler, DataListener listener) {
        kind = 7;
        key = baseUrl;
        target = path;
        extra = handler;
        payload = listener;
    }

    public TaskRunner(Object target, Object payload, Object key, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.key = key;
        this.extra = extra;
    }

    /**
     * Same slots as the other general constructor, but with a different argument order and key
     * typed as String.
     */
    public TaskRunner(int kind, Object target, Object payload, Object extra, String key) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind outside 0 to 9 falls through to the session-file job in default.
        switch (kind) {
            case 0: {
                OwnerActivity owner = (OwnerActivity) target;
                ApplicationAppModel appModel = (ApplicationAppModel) payload;
                String action = (String) key;
                Handler handler = (Handler) extra;
                // The client is built from the configured control URL, not from a slot.
                ConfigModel configModel = (ConfigModel) HttpClients.getClient(AppPreferences.getConfig().getControl()).create();
                String deviceId = AppPreferences.getUser().getDeviceId();
                String userId = AppPreferences.getUser().getUserId();
                Call<String> call = configModel.updateFavorite(AppPreferences.getString("LOGIN_TOKEN"), userId, deviceId, appModel.getAppId(), action, AppPreferences.getConfig().getRegionId(), "androidmobile");
                // Handling of the response is handed to a DiscoveryManager that holds the owner,
                // handler, action, app and call.
                HttpClients.enqueueCallback(call, new DiscoveryManager(owner, handler, action, appModel, call));
                return;
            }
            case 1: {
                DiscoveryManager discoveryManager = (DiscoveryManager) target;
                String action = (String) key;
                ApplicationAppModel appModel = (ApplicationAppModel) payload;
                ArrayList items = (ArrayList) extra;
                OwnerActivity owner = (OwnerActivity) discoveryManager.fallback;
                MainActivity mainActivity = owner.activity;
                // The comparison ignores case; other actions show no message, but the list is
                // still refreshed below.
                if (action.equalsIgnoreCase("fav_add")) {
                    mainActivity.showMessageToUser("'" + appModel.getAppName()
                            + mainActivity.getString(R.string.has_been_added_to_your_favorites_list));
                } else if (action.equalsIgnoreCase("fav_remove")) {
                    mainActivity.showMessageToUser("'" + appModel.getAppName()
                            + mainActivity.getString(R.string.has_been_removed_to_your_favorites_list));
                }
                OwnerActivity.updateList(owner, items);
                return;
            }
            case 2: {
                EventScheduler eventScheduler = (EventScheduler) target;
                TransportContext transportContext = (TransportContext) payload;
                String backendName = transportContext.backendName;
                TaskCompletion taskCompletion = (TaskCompletion) key;
                Event event = (Event) extra;
                Logger logger = EventScheduler.logger;
                try {
                    TransportBackend backend = eventScheduler.backends.get(backendName);
                    // An unknown backend name schedules nothing and passes an
                    // IllegalArgumentException to the completion.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        taskCompletion.onComplete(new IllegalArgumentException(message));
                    } else {
                        Event decorated = ((TransportBackendImpl) backend).decorate(event);
                        // Only the decorated event is scheduled, wrapped in a kind-2 SchedulerTask
                        // and run through the scheduler's guard.
                        eventScheduler.guard.runGuarded(new SchedulerTask(eventScheduler, transportContext, decorated, 2));
                        taskCompletion.onComplete(null);
                    }
                } catch (Exception e) {
                    // Errors from lookup, decoration or scheduling are logged and passed to the
                    // completion instead of escaping run().
                    logger.warning("Error scheduling event " + e.getMessage());
                    taskCompletion.onComplete(e);
                }
                return;
            }
            case 3:
                DetailsActivity.loadRow((DetailsActivity) target, (String) key, (String) payload, (Handler) extra);
                return;
            case 4:
                LoginActivity.sendAuthRequest((LoginActivity) target, (Handler) extra, (String) key, (String) payload);
                return;
            case 5: {
                // Casting extra to ArrayList selects the submit overload at compile time; case 6
                // casts it to Collection to select the other one.
                Request request = (Request) target;
                ((RequestManager) payload).submit(request, (Subscription) key, (ArrayList) extra);
                return;
            }
            case 6: {
                Request request = (Request) target;
                ((RequestManager) payload).submit(request, (Subscription) key, (Collection) extra);
                return;
            }
            case 7: {
                String baseUrl = (String) key;
                String path = (String) target;
                Handler handler = (Handler) extra;
                DataListener dataListener = (DataListener) payload;
                boolean debug = MyApplication.isDebug;
                ConfigModel configModel = (ConfigModel) HttpClients.getClient(baseUrl).create();
                HashMap<String, String> params = new HashMap<>();
                params.put("device_id", MyApplication.getDeviceIdentifier());
                params.put("device_type", "androidmobile");
                // user_id is added only when a non-empty login token is stored.
                if (AppPreferences.getString("LOGIN_TOKEN").length() > 0) {
                    params.put("user_id", AppPreferences.getUser().getUserId());
                }
                Call<String> call = configModel.request(AppPreferences.getString("LOGIN_TOKEN"), path, AppPreferences.getAccessKey(), params);
                CallbackConnectionCache callback = new CallbackConnectionCache(handler, dataListener, call, 27, false);
                // The request runs asynchronously; the result reaches the listener through the
                // callback built above.
                call.enqueue(new ResponseListener(call, callback));
                return;
            }
            case 8: {
                TooltipHolder tooltipHolder = (TooltipHolder) target;
                int[] anchorLocation = (int[]) payload;
                int[] parentLocation = (int[]) key;
                View anchor = (View) extra;
                View tooltipView = tooltipHolder.overlayView;
                // Both arrays hold x at index 0 and y at index 1, so these differences give the
                // anchor's position relative to the parent.
                float offsetX = anchorLocation[0] - parentLocation[0];
                // Centres the tooltip on the anchor, then shifts it left by 5dp converted to whole
                // pixels; with anchor width 100, offset 40 and tooltip width 60, this gives 50 +
                // 40 - 30 = 60, minus 10 at density 2, so x is 50.
                float x = anchor.getWidth() / 2.0f + offsetX - tooltipView.getWidth() / 2.0f
                        - (int) TypedValue.applyDimension(1, 5.0f, tooltipView.getContext().getResources().getDisplayMetrics());
                // Places the tooltip's bottom edge at the anchor's top edge.
                float y = anchorLocation[1] - parentLocation[1] - tooltipView.getHeight();
                tooltipView.setX(x);
                tooltipView.setY(y);
                return;
            }
            case 9: {
                List<WorkSpecEntry> entries = (List) target;
                WorkConfig workConfig = (WorkConfig) payload;
                ExecutionCallback executionCallback = (ExecutionCallback) key;
                WorkDatabase workDatabase = (WorkDatabase) extra;
                // Each entry is cancelled with the config's id before the whole list is passed to
                // scheduling.
                for (WorkSpecEntry workSpecEntry : entries) {
                    workSpecEntry.cancel(workConfig.id);
                }
                WorkUtils.schedule(executionCallback, workDatabase, entries);
                return;
            }
            default: {
                SessionData sessionData = (SessionData) target;
                String sessionId = (String) key;
                Map keyData = (Map) payload;
                List rollouts = (List) extra;
                SessionFileStore sessionFileStore = (SessionFileStore) sessionData.fileStore;
                AtomicMarkableReference userIdReference = (AtomicMarkableReference) sessionData.userId;
                // User data is written only when a user id has been set.
                if (((String) userIdReference.getReference()) != null) {
                    String userId = (String) userIdReference.getReference();
                    File userDataFile = sessionFileStore.files.getSessionFile(sessionId, "user-data");
                    BufferedWriter writer = null;
                    try {
                        JSONObject json = new UserMetadataJson();
                        json.put("userId", userId);
                        String content = json.toString();
                        // FileOutputStream truncates any existing user-data file, so the file
                        // holds only the latest JSON.
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userDataFile), SessionFileStore.CHARSET));
                        writer.write(content);
                        writer.flush();
                    } catch (Exception e) {
                        // A failure is only logged, and the key data and rollouts steps below
                        // still run.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        // The writer may still be null here if opening the file failed.
                        CloseUtils.closeQuietly(writer, "Failed to close user metadata file.");
                    }
                }
                // Empty key data leaves any existing key file untouched.
                if (!keyData.isEmpty()) {
                    sessionFileStore.writeKeyData(sessionId, keyData, false);
                }
                if (!rollouts.isEmpty()) {
                    File rolloutsFile = sessionFileStore.files.getSessionFile(sessionId, "rollouts-state");
                    if (rollouts.isEmpty()) {
                        SessionFileStore.discardFile(rolloutsFile, "Rollout state is empty for session: " + sessionId);
                        return;
                    }
                    BufferedWriter writer = null;
                    try {
                        String content = SessionFileStore.serializeRollouts(rollouts);
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile), SessionFileStore.CHARSET));
                        writer.write(content);
                        writer.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                        // A failed write deletes the rollouts file, so no partly written state is
                        // left behind.
                        SessionFileStore.deleteFile(rolloutsFile);
                    } finally {
                        CloseUtils.closeQuietly(writer, "Failed to close rollouts state file.");
                    }
                }
                return;
            }
        }
    }
}
