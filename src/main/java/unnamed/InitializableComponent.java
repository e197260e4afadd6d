package unnamed;

/**
 * Base for an initializable component. Components have 2 step initialization, first in the
 * constructor and then in the initialize() method.
 */
public abstract class InitializableComponent extends ParentBoundPresenter {

    public boolean initialized;

    public InitializableComponent(AppContext context) {
        super(context);
        // counts components created on the context
        ((AppContext) host).createdCount++;
    }

    public abstract boolean onInitialize();

    public final void checkInitialized() {
        if (!initialized) {
            ArgumentChecks.reportIllegalState("Not initialized");
        }
    }

    /**
     * A second call is reported as illegal state. If onInitialize returns true, the flag stays
     * false and the count is not raised, so a later call runs onInitialize again.
     */
    public final void initialize() {
        if (!initialized) {
            // onInitialize() returning true skips marking this component as initialized
            if (!onInitialize()) {
                ((AppContext) host).initializedCount.incrementAndGet();
                initialized = true;
            }
        } else {
            ArgumentChecks.reportIllegalState("Can't initialize twice");
        }
    }
}
