package unnamed;

/**
 * Stand-in for Firebase components' Publisher.
 */
public interface EventPublisher {
}
