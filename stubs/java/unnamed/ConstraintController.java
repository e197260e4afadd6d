package unnamed;

/**
 * Stand-in for WorkManager 2.10's BaseConstraintController: judges a tracked value against one
 * constraint; the reason a constrained work stops is the controller's constraint id.
 */
public abstract class ConstraintController {
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract int getConstraintId();

    public abstract boolean isConstrained(Object value);

    public int getReason() {
        return getConstraintId();
    }
}
