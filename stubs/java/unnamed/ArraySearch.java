package unnamed;

import androidx.media3.common.util.Util;

/**
 * Stand-in for media3's Util.binarySearchCeil as the subtitle calls it: index of the first time at
 * or after the given one (inclusive when asked), which may be the array length.
 */
public final class ArraySearch {

    public static int ceilIndex(long[] times, long value, boolean inclusive) {
        return Util.binarySearchCeil(times, value, inclusive, false);
    }
}
