package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for play-services-measurement's app context (the object its components are made for):
 * the child component, and the counts of components created and initialized.
 */
public class AppContext {
    public ChildComponent child;
    public int createdCount;
    public final AtomicInteger initializedCount = new AtomicInteger();

    /** A component must be set before it is used. */
    public static void checkComponent(ChildComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
