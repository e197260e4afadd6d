package unnamed;

import java.util.ConcurrentModificationException;

/**
 * Stand-in for the check Guava's AbstractMapBasedMultimap views fail with when their backing
 * collection was replaced under them.
 */
public final class ModificationChecks {
    private ModificationChecks() {
    }

    public static void onConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
