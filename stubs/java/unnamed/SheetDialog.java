package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Stand-in for material's SheetDialog (the side sheet dialog base, package-private in the served
 * material): its outside-touch view dismisses it.
 */
public class SheetDialog extends AppCompatDialog {
    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
