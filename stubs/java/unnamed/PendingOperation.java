package unnamed;

import android.view.View;

/**
 * Stand-in for androidx.fragment's SpecialEffectsController.Operation: the fragment whose view it
 * changes (owner) and the final state it applies (state).
 */
public class PendingOperation {
    public final Owner owner;
    public final int state;

    public PendingOperation(Owner owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    /** The fragment an operation belongs to: its root view. */
    public static class Owner {
        public View rootView;
    }
}
