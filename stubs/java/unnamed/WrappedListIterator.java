/*
 * List iterator over a multimap value view: each call first checks the backing list was not
 * replaced, and add updates the count.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * Stand-in for Guava's AbstractMapBasedMultimap.WrappedList.WrappedListIterator (package-private in
 * Guava): the list form of WrappedIterator; add keeps the multimap's value count and key in step.
 */
public final class WrappedListIterator extends WrappedIterator implements ListIterator {

    public WrappedListIterator(WrappedCollection view) {
        super(view);
    }

    public WrappedListIterator(WrappedCollection view, int index) {
        super(view, ((List) view.delegate).listIterator(index));
    }

    private ListIterator list() {
        return (ListIterator) validated();
    }

    @Override
    public boolean hasPrevious() {
        return list().hasPrevious();
    }

    @Override
    public Object previous() {
        return list().previous();
    }

    @Override
    public int nextIndex() {
        return list().nextIndex();
    }

    @Override
    public int previousIndex() {
        return list().previousIndex();
    }

    @Override
    public void set(Object value) {
        list().set(value);
    }

    @Override
    public void add(Object value) {
        boolean wasEmpty = view.isEmpty();
        list().add(value);
        view.ownerRef.totalSize++;
        if (wasEmpty) {
            view.refreshMapping();
        }
    }
}
