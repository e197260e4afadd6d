/*
 * Looks up and records the App Quality Sessions id for a given session. The cached
 * qualitySessionId is returned only when the cached sessionId matches the requested one. Otherwise
 * the id is read from the files in a directory named after the session. setSessionId persists a
 * changed id and updates the cache. Both methods synchronize on the shared ClickCallback2, so a
 * lookup never interleaves with an update.
 */
package unnamed;

import android.util.Log;

import j$.util.Objects;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class SessionIdStore {

    public final uj0 store;

    public final ClickCallback2 sessionCache;

    public SessionIdStore(uj0 core, y91 fileStore) {
        this.store = core;
        this.sessionCache = new ClickCallback2(fileStore);
    }

    public final String getSessionId(String currentSessionId) {
        ClickCallback2 component = this.sessionCache;
        synchronized (component) {
            if (!Objects.equals((String) component.sessionId, currentSessionId)) {
                y91 store = (y91) component.fileStore;
                SessionFileFilter filter = ClickCallback2.SESSION_FILE_FILTER;
                File file = new File((File) store.e, currentSessionId);
                // Creating the directory first makes listFiles see an existing directory even on a
                // first lookup.
                file.mkdirs();
                // A lookup that misses does not update the cache, so repeated misses read the
                // directory again.
                List<File> orderedSessionFiles = y91.f(file.listFiles(filter));
                String sessionId;
                if (orderedSessionFiles.isEmpty()) {
                    sessionId = null;
                    // With no matching files, the method logs a warning and returns null.
                    Log.w("FirebaseCrashlytics", "Unable to read App Quality Sessions session id.", null);
                } else {
                    // File names carry a 4 character prefix before the id
                    sessionId = ((File) Collections.min(orderedSessionFiles, ClickCallback2.FILE_ORDER)).getName().substring(4);
                }
                return sessionId;
            } else {
                return (String) component.qualitySessionId;
            }
        }
    }

    public final void setSessionId(String currentSessionId) {
        ClickCallback2 component = this.sessionCache;
        synchronized (component) {
            if (!Objects.equals((String) component.sessionId, currentSessionId)) {
                // Persists only when the id differs from the cached one, passing the cached
                // qualitySessionId along, and then records the new id.
                ClickCallback2.persist((y91) component.fileStore, currentSessionId, (String) component.qualitySessionId);
                component.sessionId = currentSessionId;
            }
        }
    }
}
