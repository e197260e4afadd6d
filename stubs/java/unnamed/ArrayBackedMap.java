/*
 * Finds a key by binary search over the keys sorted by the comparator; a missing key gives null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/** Stand-in for Firebase database's ArraySortedMap: sorted parallel key and value arrays. */
public final class ArrayBackedMap extends Map2 {

    final Comparator<Object> comparator;
    final Object[] keys;
    final Object[] values;

    public ArrayBackedMap(Comparator<Object> comparator, Object[] keys, Object[] values) {
        this.comparator = comparator;
        this.keys = keys;
        this.values = values;
    }

    @Override
    public Object get(Object key) {
        int index = Arrays.binarySearch(keys, key, comparator);
        return index >= 0 ? values[index] : null;
    }

    @Override
    public int size() {
        return keys.length;
    }
}
