/*
 * A single shared StateKey with no fields; equals accepts the same object, or another
 * EmptyStateKey when the five null comparisons in Comparisons pass.
 */
package unnamed;

import java.util.Arrays;

public final class EmptyStateKey implements StateKey {
    public static final EmptyStateKey instance = new EmptyStateKey();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof EmptyStateKey)) return false;
        return Comparisons.areEqual(null, null) && Comparisons.areEqual(null, null) && Comparisons.areEqual(null, null) && Comparisons.areEqual(null, null) && Comparisons.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The array holds only constants, so every instance returns one and the same hash code.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
