package unnamed;

/**
 * Stand-in for Firebase components' RestrictedPublisher: a publisher limited to declared events.
 */
public class GuardedPublisher implements EventPublisher {
}
