package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics' FileStore (R8 name y91): e is the folder of the sessions'
 * files; f lists an array of files, empty for null.
 */
public final class y91 {
    public final Object e;

    public y91(File sessionsDir) {
        this.e = sessionsDir;
    }

    public static List<File> f(File[] files) {
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }
}
