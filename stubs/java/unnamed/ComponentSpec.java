package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase components' Component: its dependencies and published event types.
 */
public class ComponentSpec {
    public final Set dependencies = new HashSet();
    public final Set publishedEvents = new HashSet();
}
