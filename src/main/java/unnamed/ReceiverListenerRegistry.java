/*
 * Shares one broadcast receiver among a set of listeners. Registering or unregistering a listener
 * changes the set under this object's lock and then calls updateReceiverRegistration, which
 * registers the receiver with the stored context when the set has members and none is registered,
 * and unregisters it once the set is empty. The class is abstract, so subclasses supply the rest.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

public abstract class ReceiverListenerRegistry {
    public final IntentFilter filter;
    public final Context context;
    public final HashSet listeners = new HashSet();
    public final PlayCoreLogger manager;
    public EpgBroadcastReceiver receiver = null;

    public ReceiverListenerRegistry(PlayCoreLogger manager, IntentFilter filter, Context context) {
        this.manager = manager;
        this.filter = filter;
        Context applicationContext = context.getApplicationContext();
        // The application context is used when there is one, so the registration is not tied to
        // the lifetime of an activity.
        this.context = applicationContext != null ? applicationContext : context;
    }

    /**
     * Synchronized with unregisterListener, so the set and the receiver field change together.
     */
    public final synchronized void registerListener(PlayCoreListener listener) {
        this.manager.log("registerListener");
        if (listener == null) {
            throw new NullPointerException("Registered Play Core listener should not be null.");
        } else {
            // A HashSet keeps a listener only once, so registering it twice still leaves one entry
            // that a single unregister removes.
            this.listeners.add(listener);
            this.updateReceiverRegistration();
        }
    }

    public final synchronized void unregisterListener(PlayCoreListener listener) {
        this.manager.log("unregisterListener");
        if (listener == null) {
            throw new NullPointerException("Unregistered Play Core listener should not be null.");
        } else {
            this.listeners.remove(listener);
            this.updateReceiverRegistration();
        }
    }

    // Keeps the receiver registered only while there are listeners
    public final void updateReceiverRegistration() {
        HashSet listeners = this.listeners;
        boolean isEmpty = listeners.isEmpty();
        Context context = this.context;
        // The null check prevents a second registration while a receiver is already in place.
        if (!isEmpty && this.receiver == null) {
            this.receiver = new EpgBroadcastReceiver(this, 12);
            // API 33 added the exported flag; RECEIVER_EXPORTED lets broadcasts from other apps
            // reach this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this.receiver, this.filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this.receiver, this.filter);
            }
        }
        if (listeners.isEmpty()) {
            EpgBroadcastReceiver receiver = this.receiver;
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                // Clearing the field lets the next non-empty update create and register a new
                // receiver.
                this.receiver = null;
            }
        }
    }
}
