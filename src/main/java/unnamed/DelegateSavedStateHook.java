/*
 * Once the activity's context is available, installs the activity's AppCompat view factory and
 * then runs the delegate's onCreate with the state saved under the "androidx:appcompat" key.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;

import com.welvetro.mobile.activities.MasterActivity;

public final class DelegateSavedStateHook implements OnContextAvailableListener {
    public final MasterActivity activity;

    public DelegateSavedStateHook(MasterActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override // unnamed.ContextAvailableListener
    public final void onContextAvailable(Context availableContext) {
        AppCompatDelegate delegate = this.activity.getDelegate();
        delegate.installViewFactory();
        // Consuming removes the entry from the registry, and the result is null when nothing was
        // restored, as on a first launch.
        Bundle savedState = this.activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.onCreate(savedState);
    }
}
