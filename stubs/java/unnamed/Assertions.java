package unnamed;

import java.util.NoSuchElementException;

/**
 * Stand-in for the check protobuf's ByteString iterators fail with when read past their end.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
