package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a merged library holder: Room's migration container (migrations by start version,
 * then by end version, in buckets), and the record target a cast client keeps.
 */
public class SortedMapHolder {
    public Map buckets = new LinkedHashMap();
    public Object target;
}
