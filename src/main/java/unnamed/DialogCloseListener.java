package unnamed;

import android.app.Dialog;
import android.view.View;

import com.welvetro.mobile.activities.DetailsMoreActivity;

/**
 * Click listener of the "close" buttons; the kind picks what is closed: 2 the "more" grid screen
 * (its back button), 13 the dialog the button sits in.
 */
public final class DialogCloseListener implements View.OnClickListener {

    final Object target;
    final int kind;

    public DialogCloseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                DetailsMoreActivity.onBackClick((DetailsMoreActivity) target, view);
                return;
            case 13:
            default:
                ((Dialog) target).dismiss();
        }
    }
}
