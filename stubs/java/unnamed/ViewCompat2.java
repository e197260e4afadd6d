package unnamed;

import java.util.WeakHashMap;

/** Stand-in for androidx.core ViewCompat's static state: the tags it keeps per view. */
public final class ViewCompat2 {
    public static final WeakHashMap viewTags = new WeakHashMap();

    private ViewCompat2() {
    }
}
