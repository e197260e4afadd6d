/*
 * Pairs a floating action button with a key. Equality and hashing depend only on the key, so two
 * bindings with equal keys but different buttons count as the same entry in sets and maps.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabBinding {
    public final FloatingActionButton fab;
    public final FabKey key;

    public FabBinding(FloatingActionButton floatingActionButton, FabKey fabKey) {
        this.fab = floatingActionButton;
        this.key = fabKey;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FabBinding) && ((FabBinding) obj).key.equals(this.key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
