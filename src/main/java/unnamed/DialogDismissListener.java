package unnamed;

import android.content.DialogInterface;

/**
 * Runs when a dialog is dismissed; kind selects the body. Kind 2 (Settings PIN dialog): the
 * keypad views of the closed dialog are let go; the entered digits stay in the buffer, as the
 * keypad keeps them across openings.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DialogDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 2:
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) target;
                if (fragment.pinInput != null) {
                    fragment.pinInput.clearFocus();
                }
                break;
            default:
                break;
        }
    }
}
