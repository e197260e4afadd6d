package unnamed;

/** Stand-in for WorkManager 2.10's ConstraintController: judges a tracked value against one constraint. */
public interface ConstraintController {
    boolean isConstrained(Object value);

    int getReason();
}
