/*
 * Sets up a registry of observers for the given database tables. It builds a TableChangeTracker
 * over the table names and tracker configuration, with a method reference to
 * notifyInvalidatedObservers as the callback that receives a Set. observers is a LinkedHashMap, so
 * iterating it follows the order in which entries were added. Two RegistryAction objects and a
 * RegistryCallback are bound to this registry with different kind codes, and the callback is
 * installed as the tracker's refresh callback.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class TableObserverRegistry {
    public final Database database;
    public final TableChangeTracker tracker;
    public final LinkedHashMap observers;
    public final Object lock = new Object();
    public final ReentrantLock observersLock = new ReentrantLock();
    public final RegistryAction refreshAction;
    public final RegistryAction clearAction;

    public TableObserverRegistry(Database database, HashMap tableMap, HashMap hashMap, String... tableNames) {
        this.database = database;
        // The method reference binds this registry and names notifyInvalidatedObservers(Set) by
        // its descriptor, so the tracker calls back into this object with a set argument.
        this.tracker = new TableChangeTracker(database, tableMap, hashMap, tableNames, database.trackerConfig,
                new MethodReference(1, this, TableObserverRegistry.class, "notifyInvalidatedObservers",
                "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 2));
        this.observers = new LinkedHashMap();
        this.refreshAction = new RegistryAction(this, 2);
        this.clearAction = new RegistryAction(this, 3);
        Collections.newSetFromMap(new IdentityHashMap()).getClass();
        // Assigned after the tracker is constructed, so no refresh callback is set while
        // TableChangeTracker's constructor runs.
        this.tracker.refreshCallback = new RegistryCallback(this, 6);
    }
}
