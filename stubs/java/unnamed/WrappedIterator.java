package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Guava's AbstractMapBasedMultimap.WrappedCollection.WrappedIterator (package-private in
 * Guava): iterates the view's backing collection, fails when the view's backing collection was
 * replaced, and keeps the multimap's value count and key in step on remove.
 */
public class WrappedIterator implements Iterator {
    public final WrappedCollection view;
    public final Iterator delegateIterator;
    public final Collection originalDelegate;

    public WrappedIterator(WrappedCollection view) {
        this.view = view;
        this.originalDelegate = view.delegate;
        this.delegateIterator = view.delegate instanceof List ? ((List) view.delegate).listIterator() : view.delegate.iterator();
    }

    public WrappedIterator(WrappedCollection view, Iterator delegateIterator) {
        this.view = view;
        this.originalDelegate = view.delegate;
        this.delegateIterator = delegateIterator;
    }

    public final Iterator validated() {
        view.refreshDelegate();
        if (view.delegate != originalDelegate) {
            throw new ConcurrentModificationException();
        }
        return delegateIterator;
    }

    @Override
    public boolean hasNext() {
        return validated().hasNext();
    }

    @Override
    public Object next() {
        return validated().next();
    }

    @Override
    public void remove() {
        delegateIterator.remove();
        view.ownerRef.totalSize--;
        view.removeIfEmpty();
    }
}
