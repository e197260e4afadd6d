package unnamed;

/** Stand-in for WorkManager 2.10's ConstraintsMet. */
public final class ConstraintMet extends ConstraintState {
    public static final ConstraintMet INSTANCE = new ConstraintMet();

    private ConstraintMet() {
    }
}
