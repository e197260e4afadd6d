package unnamed;

/**
 * Stand-in for the unidentified library predicate over events that NotCondition implements.
 */
public interface Predicate {
    boolean matches(Event event);
}
