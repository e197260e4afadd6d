package unnamed;

import org.json.JSONObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Crashlytics' MetaDataStore: writes a session's keys, user and rollouts files.
 */
public class SessionFileStore {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public final SessionFiles files;

    public SessionFileStore(SessionFiles files) {
        this.files = files;
    }

    /**
     * Unlike Crashlytics' MetaDataStore, which logs a warning when writing key data fails, this
     * stub just deletes the file and logs nothing.
     */
    public void writeKeyData(String sessionId, Map keyData, boolean internal) {
        File file = files.getSessionFile(sessionId, internal ? "internal-keys" : "keys");
        Writer writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CHARSET));
            writer.write(new JSONObject(keyData).toString());
            writer.flush();
        } catch (Exception e) {
            deleteFile(file);
        } finally {
            CloseUtils.closeQuietly(writer, "Failed to close key/value metadata file.");
        }
    }

    public static String serializeRollouts(List rollouts) {
        return new org.json.JSONArray(rollouts).toString();
    }

    public static void discardFile(File file, String message) {
        if (file.exists() && file.delete()) {
            android.util.Log.i("FirebaseCrashlytics", "Deleted file " + file.getName() + ". " + message);
        }
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }
}
