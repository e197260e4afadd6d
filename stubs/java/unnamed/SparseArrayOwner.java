package unnamed;

import android.util.LongSparseArray;

/** Stand-in for a library object that keeps its entries in a LongSparseArray. */
public class SparseArrayOwner {
    public final LongSparseArray<Object> entries = new LongSparseArray<>();
}
