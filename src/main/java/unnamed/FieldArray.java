/*
 * Holds a tag array and a parallel value array that are compared by content. Equality checks the
 * tags element by element and the values deeply, while the hash is one constant, so any two equal
 * instances hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class FieldArray {
    public static final FieldArray EMPTY;
    public final int[] tags;
    public final Object[] values;
    public boolean mutable;
    public int memoizedHash = -1;

    static {
        // Shared empty instance, with zero tags and zero values, and not mutable.
        EMPTY = new FieldArray(new int[0], new Object[0], false);
    }

    public FieldArray(final int[] tags, final Object[] values, final boolean mutable) {
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof FieldArray)) {
            return false;
        }
        final FieldArray fieldArray = (FieldArray)o;
        return Arrays.equals(this.tags, fieldArray.tags) && Arrays.deepEquals(this.values, fieldArray.values);
    }

    public final int hashCode() {
        return 506991;
    }
}
