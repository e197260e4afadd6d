package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * Stand-in for the array map androidx.palette keeps the selected swatches in.
 */
public class IndexedMap extends SimpleArrayMap {

    public IndexedMap(int capacity) {
        super(capacity);
    }
}
