package unnamed;

/** Stand-in for WorkManager's ConstraintTracker: the current value of a tracked condition. */
public class ConstraintTracker {
    public volatile Object currentValue;
}
