/*
 * Presents the values stored under one key of a multimap-like owner as a List, keeping the owner's
 * map and its totalSize counter in step with every change. A root view holds the key's collection:
 * when it becomes empty the key is removed from the owner's map, and when a write makes it
 * non-empty again refreshMapping puts it back. subList views point to a parent and remember the
 * parent's collection at creation; refreshDelegate, called before reads and most writes, rereads
 * an emptied root from the map and reports a concurrent modification when a parent's collection
 * has been replaced.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedCollection extends AbstractCollection implements List {
    public final Object key;
    /**
     * Not final because refreshDelegate can swap in a newer collection stored in the owner's map
     * under the same key.
     */
    public Collection delegate;
    public final WrappedCollection parent;
    /**
     * Snapshot of the parent's delegate at creation, null for a root; a mismatch later means this
     * view is stale.
     */
    public final Collection originalDelegate;
    public final MultimapState owner;
    public final MultimapState ownerRef;

    public WrappedCollection(MultimapState owner, Object key, List delegate, WrappedCollection parent) {
        // owner and ownerRef are the same object; both are used to update totalSize.
        this.owner = this.ownerRef = owner;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        this.originalDelegate = parent == null ? null : parent.delegate;
    }

    // Puts the root collection back into the owner's map under its key.
    public final void refreshMapping() {
        // Only the root writes to the map, so a write through a sublist re-registers the whole
        // list under its key.
        WrappedCollection p = parent;
        if (p != null) {
            p.refreshMapping();
        } else {
            ownerRef.map.put(key, delegate);
        }
    }

    @Override
    public final boolean add(Object value) {
        refreshDelegate();
        // Read before the add so that the first element into an emptied list restores the key in
        // the owner's map.
        boolean wasEmpty = delegate.isEmpty();
        boolean changed = delegate.add(value);
        if (changed) {
            // Counted only when the delegate reports a change, so totalSize tracks real additions.
            ownerRef.totalSize++;
            if (wasEmpty) refreshMapping();
        }
        return changed;
    }

    @Override
    public final boolean addAll(int index, Collection values) {
        if (values.isEmpty()) return false;
        // size() refreshes the delegate before the old size is read. Example: 2 elements plus 3
        // added gives newSize 5 and diff 3.
        int oldSize = size();
        boolean changed = ((List) delegate).addAll(index, values);
        if (changed) {
            int newSize = delegate.size();
            int diff = newSize - oldSize;
            owner.totalSize += diff;
            if (oldSize == 0) refreshMapping();
        }
        return changed;
    }

    // Re-reads the backing collection from the owner's map, or checks that the parent's is unchanged.
    public final void refreshDelegate() {
        WrappedCollection p = parent;
        if (p != null) {
            p.refreshDelegate();
            // The parent is refreshed first, so a root that swapped in a new collection
            // invalidates every sublist made from its old one.
            if (p.delegate != originalDelegate) {
                ModificationChecks.onConcurrentModification();
            }
        } else if (delegate.isEmpty()) {
            Collection fresh = (Collection) ownerRef.map.get(key);
            if (fresh != null) delegate = fresh;
        }
    }

    public final void removeIfEmpty() {
        WrappedCollection p = parent;
        // The emptiness check runs on the root, so emptying a sublist removes the key only if the
        // whole list is empty.
        if (p != null) {
            p.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            ownerRef.map.remove(key);
        }
    }

    @Override
    public final void clear() {
        int oldSize = size();
        // An already empty list returns early, leaving the owner's map and totalSize untouched.
        if (oldSize == 0) return;
        delegate.clear();
        // The size read before clearing is subtracted, since the delegate is now empty.
        ownerRef.totalSize -= oldSize;
        removeIfEmpty();
    }

    @Override
    public final boolean contains(Object o) {
        refreshDelegate();
        return delegate.contains(o);
    }

    @Override
    public final boolean containsAll(Collection c) {
        refreshDelegate();
        return delegate.containsAll(c);
    }

    @Override
    public final boolean equals(Object o) {
        // Identity is checked first; otherwise equality is that of the backing collection.
        if (o == this) return true;
        refreshDelegate();
        return delegate.equals(o);
    }

    @Override
    public final Object get(int index) {
        refreshDelegate();
        return ((List) delegate).get(index);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return delegate.hashCode();
    }

    @Override
    public final int indexOf(Object o) {
        refreshDelegate();
        return ((List) delegate).indexOf(o);
    }

    @Override
    public final Iterator iterator() {
        refreshDelegate();
        return new WrappedIterator(this);
    }

    @Override
    public final int lastIndexOf(Object o) {
        refreshDelegate();
        return ((List) delegate).lastIndexOf(o);
    }

    @Override
    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    @Override
    public final boolean remove(Object o) {
        refreshDelegate();
        boolean changed = delegate.remove(o);
        if (changed) {
            ownerRef.totalSize--;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean removeAll(Collection c) {
        if (c.isEmpty()) return false;
        // Example: 5 elements with 2 removed gives diff -2, which lowers totalSize by 2.
        int oldSize = size();
        boolean changed = delegate.removeAll(c);
        if (changed) {
            int newSize = delegate.size();
            int diff = newSize - oldSize;
            ownerRef.totalSize += diff;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection c) {
        // A null argument fails with NullPointerException before anything changes.
        c.getClass();
        int oldSize = size();
        boolean changed = delegate.retainAll(c);
        if (changed) {
            int newSize = delegate.size();
            int diff = newSize - oldSize;
            ownerRef.totalSize += diff;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final Object set(int index, Object value) {
        refreshDelegate();
        return ((List) delegate).set(index, value);
    }

    @Override
    public final int size() {
        refreshDelegate();
        return delegate.size();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        refreshDelegate();
        List sub = ((List) delegate).subList(fromIndex, toIndex);
        WrappedCollection p = parent;
        // A sublist's parent is this view's parent, or this view when it is the root, so nested
        // sublists all hang off the same parent.
        if (p == null) p = this;
        // RandomAccess sublists are wrapped in RandomAccessListNode, others in a plain
        // WrappedCollection, both sharing this owner and key.
        if (sub instanceof RandomAccess) {
            return new RandomAccessListNode(owner, key, sub, p);
        } else {
            return new WrappedCollection(owner, key, sub, p);
        }
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return delegate.toString();
    }

    @Override
    public final ListIterator listIterator(int index) {
        refreshDelegate();
        return new WrappedListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        refreshDelegate();
        Object removed = ((List) delegate).remove(index);
        // Decremented without a check because List.remove(int) either removes one element or
        // throws.
        owner.totalSize--;
        removeIfEmpty();
        return removed;
    }

    @Override
    public final void add(int index, Object value) {
        refreshDelegate();
        boolean wasEmpty = delegate.isEmpty();
        ((List) delegate).add(index, value);
        // List.add(int, Object) either inserts or throws, so the counter always grows by one here.
        owner.totalSize++;
        if (wasEmpty) refreshMapping();
    }

    @Override
    public final boolean addAll(Collection values) {
        if (values.isEmpty()) return false;
        int oldSize = size();
        boolean changed = delegate.addAll(values);
        if (changed) {
            int newSize = delegate.size();
            int diff = newSize - oldSize;
            ownerRef.totalSize += diff;
            // Only a list that was empty before re-registers its key; a non-empty one is already
            // in the map.
            if (oldSize == 0) refreshMapping();
        }
        return changed;
    }
}
