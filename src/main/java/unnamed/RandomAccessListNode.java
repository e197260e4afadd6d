/*
 * Adds only the RandomAccess marker, so callers that test for that interface can index into this
 * list view directly; every operation is inherited.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * {@link java.util.RandomAccess} variant of {@link WrappedCollection}.
 */
public final class RandomAccessListNode extends WrappedCollection implements RandomAccess {
    public RandomAccessListNode(MultimapState multimap, Object key, List delegate,
                                WrappedCollection ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
