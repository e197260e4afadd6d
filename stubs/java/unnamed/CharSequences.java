package unnamed;

import java.util.NoSuchElementException;

/**
 * Stand-in for the library helper MapEntryIterator calls when next runs past the end.
 */
public final class CharSequences {

    public static void failNoSuchElement() {
        throw new NoSuchElementException();
    }
}
