package unnamed;

import java.util.Map;

/**
 * Stand-in for the state of Guava's AbstractMapBasedMultimap that its WrappedCollection views
 * write through: the map from key to value collection and the total count of values.
 */
public class MultimapState {
    public Map map;
    public int totalSize;
}
