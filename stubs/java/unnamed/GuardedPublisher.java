package unnamed;

import java.util.Set;

/**
 * Stand-in for Firebase components' RestrictedPublisher: a publisher limited to declared events.
 */
public class GuardedPublisher implements EventPublisher {
    public final Set allowedEvents;
    public final EventPublisher delegate;

    public GuardedPublisher(Set allowedEvents, EventPublisher delegate) {
        this.allowedEvents = allowedEvents;
        this.delegate = delegate;
    }
}
