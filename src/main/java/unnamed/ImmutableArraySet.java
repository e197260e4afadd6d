/*
 * An immutable set that keeps its elements in insertion order in one array and also in a separate
 * open-addressed hash table, which is used only for membership tests. Iteration, copying and the
 * list view all read the ordered array, from index 0 up to size. The hash code is computed ahead
 * of time and passed in, so hashCode does no work.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableArraySet extends ImmutableSetBase {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * The shared empty instance has a zero-length table, so contains returns false at once without
     * reading the mask.
     */
    public static final ImmutableArraySet EMPTY_SET = new ImmutableArraySet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    /**
     * The mask bounds every probe index to the table, so the table length is expected to be mask +
     * 1.
     */
    public final transient int mask;
    public final transient int size;

    public ImmutableArraySet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final ReadOnlyIterator listIterator2() {
        return asList().listIterator(0);
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean contains(Object obj) {
        // Null is never a member. A lookup smears the hash, then probes linearly from that slot
        // and wraps through the mask until it finds an equal element or an empty slot. For
        // example, with mask 7 and a smeared hash of 13, it starts at slot 5 and then tries 6, 7
        // and 0. A miss ends only at a null slot, so the table must always keep at least one slot
        // empty.
        if (obj != null) {
            Object[] objArr = this.table;
            if (objArr.length != 0) {
                int index = DrmSchemeResolver.smearHash(obj.hashCode());
                while (true) {
                    int i = index & this.mask;
                    Object obj2 = objArr[i];
                    if (obj2 == null) {
                        return false;
                    }
                    if (obj2.equals(obj)) {
                        return true;
                    }
                    index = i + 1;
                }
            }
        }
        return false;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    /**
     * The destination must hold at least size elements from index 0. The return value is the
     * number of elements copied.
     */
    @Override
    public final int copyIntoArray(Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i = this.size;
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final ImmutableListBase asImmutableList() {
        Object[] objArr = this.elements;
        return ImmutableListBase.fromArray(this.size, objArr);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
