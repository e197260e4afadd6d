package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Stand-in for Firebase Crashlytics' App Quality Sessions file filter: accepts the file names that
 * start with the prefix.
 */
public final class SessionFileFilter implements FilenameFilter {
    private final String prefix;

    public SessionFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
