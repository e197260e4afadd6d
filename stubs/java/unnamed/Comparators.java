package unnamed;

import java.util.Comparator;

/** Stand-in for Firebase database's natural key order. */
public final class Comparators {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Comparator<Object> KEY_ORDER = (a, b) -> ((Comparable) a).compareTo(b);

    private Comparators() {
    }
}
