package unnamed;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the library's shared empty immutable map. */
public final class FixedMaps {

    public static final Map<Object, Object> EMPTY = Collections.emptyMap();

    private FixedMaps() {
    }
}
