package unnamed;

/**
 * Stand-in for the unidentified library helper that tests a condition against an event.
 */
public final class Matchers {

    public static boolean matches(Condition condition, Event event) {
        return condition.matches(event);
    }
}
