package unnamed;

import java.util.Iterator;

/**
 * Stand-in for the library's failed-cast helper: reports the element that can't be converted.
 */
public final class Failures {

    public static RuntimeException castFailure(Iterator iterator) {
        return new ClassCastException(String.valueOf(iterator.next()));
    }
}
