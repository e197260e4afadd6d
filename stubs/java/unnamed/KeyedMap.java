package unnamed;

/** Stand-in for a map with the key order to walk it in (a Kotlin pair of map and keys). */
public final class KeyedMap {

    public final Object map;
    public final Object keys;

    public KeyedMap(Object map, Object keys) {
        this.map = map;
        this.keys = keys;
    }
}
