package unnamed;

/** Stand-in for Firebase database's ImmutableSortedMap: a sorted map built once. */
public abstract class Map2 {

    public abstract Object get(Object key);

    public abstract int size();
}
