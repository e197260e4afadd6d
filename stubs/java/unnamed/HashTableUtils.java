package unnamed;

/**
 * Stand-in for androidx.collection's ScatterMap helpers (collection 1.2 is served, which has no
 * ScatterMap): the empty metadata group and the capacity arithmetic of its hash tables.
 */
public final class HashTableUtils {
    /** One group of empty slots ending in the sentinel byte, then one all-empty word. */
    public static final long[] EMPTY_GROUP = {0x80808080808080FFL, -1L};

    /** The table capacity that holds the given number of entries at the maximum load factor. */
    public static int unloadedCapacity(int capacity) {
        if (capacity == 7) {
            return 8;
        }
        return capacity + (capacity - 1) / 7;
    }

    /** The given capacity rounded up to the next 2^n - 1. */
    public static int normalizeCapacity(int n) {
        return n > 0 ? -1 >>> Integer.numberOfLeadingZeros(n) : 0;
    }
}
