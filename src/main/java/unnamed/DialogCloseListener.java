package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * A click that closes what it was made for; kind selects it. Kind 13: the dialog is dismissed
 * (the "No" of a confirmation).
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCloseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 13:
                ((Dialog) target).dismiss();
                break;
            default:
                break;
        }
    }
}
