/*
 * Decides whether work that needs a metered network must wait, given a NetworkStatus from the
 * tracker. hasConstraint selects specs that require NetworkType.METERED, and isConstrained returns
 * true while the network is unusable or not metered.
 */
package unnamed;

import android.os.Build;

import androidx.work.NetworkType;

/**
 * Constraint controller for the metered network type.
 */
public final class NetworkMeteredController extends ConstraintController {

    public static final String TAG = WorkLogger.tagFor("NetworkMeteredCtrlr");

    public final int constraintId;

    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
        this.constraintId = 7;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final int getConstraintId() {
        return constraintId;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkStatus networkState = (NetworkStatus) value;
        boolean notMetered = networkState.notMetered;
        boolean connected = networkState.connected;

        // Below API 26 validation is ignored: a connected metered network gives false, and a
        // disconnected or unmetered one gives true.
        if (Build.VERSION.SDK_INT < 26) {
            // Before API 26 the validated state is not checked.
            WorkLogger.get().log(TAG, /* message= */ "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !connected || notMetered;
        } else {
            // From API 26 a connected metered network must also be validated, so connected and
            // metered but unvalidated still returns true.
            return !connected || !networkState.validated || notMetered;
        }
    }
}
