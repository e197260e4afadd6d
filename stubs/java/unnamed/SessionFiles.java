package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Crashlytics' FileStore: the files of a session under the app's files directory.
 */
public class SessionFiles {
    public final File root;

    public SessionFiles(Context context) {
        this.root = new File(context.getFilesDir(), ".crashlytics.v3");
    }

    public File getSessionFile(String sessionId, String name) {
        File dir = new File(new File(root, "sessions"), sessionId);
        dir.mkdirs();
        return new File(dir, name);
    }
}
