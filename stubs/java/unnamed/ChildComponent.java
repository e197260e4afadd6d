package unnamed;

/**
 * Stand-in for a play-services-measurement child component: what resets when its parent resets.
 */
public interface ChildComponent {
    void reset();
}
