package unnamed;

/** Stand-in for WorkManager 2.10's ConstraintsNotMet: the constraint is not met, with its stop reason. */
public final class ConstraintNotMet extends ConstraintState {
    public final int reason;

    public ConstraintNotMet(int reason) {
        this.reason = reason;
    }
}
