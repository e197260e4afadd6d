package unnamed;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for Firebase database's RBTreeSortedMap builder, for the larger maps. */
public final class SortedMaps {

    private SortedMaps() {
    }

    public static Map2 build(List<Object> keys, Map<Object, Object> values, Comparator<Object> comparator) {
        // A TreeMap stands in for Firebase's red-black tree, ordered by the comparator.
        final TreeMap<Object, Object> tree = new TreeMap<>(comparator);
        for (Object key : keys) {
            tree.put(key, values.get(key));
        }
        return new Map2() {
            @Override
            public Object get(Object key) {
                return tree.get(key);
            }

            @Override
            public int size() {
                return tree.size();
            }
        };
    }
}
