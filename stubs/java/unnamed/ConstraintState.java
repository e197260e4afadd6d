package unnamed;

/** Stand-in for WorkManager 2.10's ConstraintsState: whether a constraint is met. */
public abstract class ConstraintState {
}
