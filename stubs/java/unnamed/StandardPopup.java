package unnamed;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stand-in for appcompat's StandardMenuPopup (package-private in the served jar): a menu shown in
 * one popup window next to its anchor view.
 */
public class StandardPopup {
    public final ListPopupWindow popup;
    public View shownAnchorView;

    public StandardPopup(ListPopupWindow popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }
}
