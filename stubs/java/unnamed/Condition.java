package unnamed;

/**
 * Stand-in for the unidentified library condition NotCondition negates.
 */
public interface Condition {
    boolean matches(Event event);
}
