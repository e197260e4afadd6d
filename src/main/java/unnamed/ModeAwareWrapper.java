package unnamed;

import android.content.Context;

/**
 * Menu behaviour that remembers a mode value alongside the superclass state.
 */
public final class ModeAwareWrapper extends BaseSnackbarBehavior {
    public final int mode;

    public ModeAwareWrapper(Context context, Menu2 menu, fi item, int mode) {
        super(context, menu, item);
        this.mode = mode;
    }

    @Override
    public final void setInteractionEnabled(boolean enabled) {
        // Every mode applies the superclass change first and then tells parentMenu the same value.
        switch (this.mode) {
            case 0:
                super.setInteractionEnabled(enabled);
                this.parentMenu.onChanged(enabled);
                return;
            default:
                super.setInteractionEnabled(enabled);
                this.parentMenu.onChanged(enabled);
                return;
        }
    }
}
