package unnamed;

import android.content.DialogInterface;

/** Stand-in for a library dialog whose dismiss listener is told on a posted runnable. */
public class DismissibleDialog {
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface dialogRef;
}
