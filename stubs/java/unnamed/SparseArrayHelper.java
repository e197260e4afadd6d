package unnamed;

import android.util.LongSparseArray;

/** Stand-in for the library helper that copies a LongSparseArray into its owner. */
public final class SparseArrayHelper {
    private SparseArrayHelper() {
    }

    public static void apply(SparseArrayOwner owner, LongSparseArray values) {
        for (int i = 0; i < values.size(); i++) {
            owner.entries.put(values.keyAt(i), values.valueAt(i));
        }
    }
}
