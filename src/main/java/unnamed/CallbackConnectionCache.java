package unnamed;

import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.welvetro.mobile.model.welvetro.YondooModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Classes R8 merged under one name. The channel DAO of {@link AppDatabase} (the generated
 * ChannelDao_Impl; constructor with the database): it holds the database the channelmaster reads
 * and writes run on. The writes are {@link DaoCallable}, the reads {@link DatabaseQueryFunction},
 * both run through CoroutineUtils.performBlocking / DatabaseUtils.execute on {@link #database}.
 * And WhisperLink's CallbackConnectionCache (a stand-in): the registered client callbacks and their
 * connections, keyed by callback id; there are no remote clients here, so a notification is only
 * logged. And a screen's server-call callback (constructor with a screen, a handler, the call and a
 * kind): kind 20 is the Home landing page (ActionRunnable task 11); the screen is its owner;
 * kind 27 hands a generic request's answer (TaskRunner task 7) to its DataListener on the handler.
 */
public class CallbackConnectionCache implements ApiCallback {
    /** The database, under the name the channel writes read. */
    public AppDatabase target;
    /** The same database, under the name the workers read. */
    public AppDatabase database;

    public CallbackConnectionCache(AppDatabase database) {
        this.target = database;
        this.database = database;
    }

    public final Object lock = new ReentrantReadWriteLock();
    public final Object connections = new HashMap();
    final Set callbacks = new HashSet();

    static String keyOf(DeviceListener listener) {
        return listener.description == null ? null : listener.description.serviceId;
    }

    public synchronized void addCallback(DeviceListener listener, Object guard, Class type) {
        if (listener == null || keyOf(listener) == null) {
            throw new IllegalArgumentException("Callback has no description");
        }
        callbacks.add(listener);
        ((HashMap) connections).put(keyOf(listener), new CallbackConnection(ThreadPool.POOL));
    }

    public void register(DeviceListener listener, Object options, Class type) {
        addCallback(listener, options, type);
    }

    public synchronized void removeCallback(DeviceListener listener) {
        if (listener == null || keyOf(listener) == null) {
            throw new IllegalArgumentException("Callback has no description");
        }
        callbacks.remove(listener);
        removeConnection(keyOf(listener));
    }

    public void unregister(DeviceListener listener) {
        removeCallback(listener);
    }

    public synchronized void removeConnection(String key) {
        ((HashMap) connections).remove(key);
    }

    public synchronized CallbackConnection getConnection(DeviceListener listener) {
        return (CallbackConnection) ((HashMap) connections).get(keyOf(listener));
    }

    public synchronized Set getCallbacks() {
        return new HashSet(callbacks);
    }

    public void invoke(DeviceListener listener, Notification notification) {
        Logger2.debug("CallbackConnectionCache", "callback " + DeviceNames.describeCallback(listener) + ": " + notification, null);
    }

    public synchronized void clear() {
        callbacks.clear();
        ((HashMap) connections).clear();
    }

    // A server-call callback (ApiCallback) of a screen (owner); kind 20: the Home landing page of
    // ActionRunnable task 11, shown on the handler's thread; a failure goes to ActionRunnable task 12.
    public Object owner;
    public Handler handler;
    public retrofit2.Call<String> call;
    public int kind;

    public CallbackConnectionCache(Object owner, Handler handler, retrofit2.Call<String> call, int kind) {
        this.owner = owner;
        this.handler = handler;
        this.call = call;
        this.kind = kind;
    }

    public CallbackConnectionCache(Handler handler, DataListener listener, retrofit2.Call<String> call, int kind, boolean flag) {
        this(listener, handler, call, kind);
    }

    @Override
    public void onSuccess(String response) {
        if (kind == 27) {
            handler.post(() -> ((DataListener) owner).onSuccess(response));
            return;
        }
        YondooModel model;
        try {
            model = new Gson().fromJson(response, YondooModel.class);
        } catch (RuntimeException e) {
            CrashReporter.report(call.request().url().toString(), e);
            onFailure(String.valueOf(e.getMessage()));
            return;
        }
        handler.post(() -> {
            HomeFragment fragment = (HomeFragment) owner;
            HomeFragment.homeModel = model;
            fragment.activity.setLoadingVisibility(View.GONE);
            fragment.loadContent();
        });
    }

    @Override
    public void onFailure(String message) {
        if (kind == 27) {
            handler.post(() -> ((DataListener) owner).onFailure(message));
            return;
        }
        handler.post(new ActionRunnable(12, this, message));
    }
}
