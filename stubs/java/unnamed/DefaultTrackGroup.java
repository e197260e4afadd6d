package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the unidentified library group TransitionKey is keyed by: a list of items, joined
 * by TransitionKey's toString.
 */
public class DefaultTrackGroup implements Iterable<Object> {
    public final List<Object> items = new ArrayList<>();

    @Override
    public Iterator<Object> iterator() {
        return this.items.iterator();
    }
}
