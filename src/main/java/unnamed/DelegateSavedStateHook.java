package unnamed;

import com.welvetro.mobile.activities.MasterActivity;

/**
 * Listener that sets up the activity's AppCompat delegate once a context becomes available.
 */
public final class DelegateSavedStateHook implements ContextAvailableListener {
    public final MasterActivity activity;

    public DelegateSavedStateHook(MasterActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override // unnamed.ContextAvailableListener
    public final void registerAppCompatState(AvailableContext availableContext) {
        AppDelegate delegate = this.activity.getDelegate();
        // install() runs before create(), with the saved-state registry called under the
        // "androidx:appcompat" key between them.
        delegate.install();
        this.activity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.create();
    }
}
