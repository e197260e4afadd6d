package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stand-in for appcompat's AppCompatSpinner.DropdownPopup (package-private in the served jar): the
 * spinner's drop-down list, kept open while its spinner is visible on screen.
 */
public class SpinnerDropdownPopup extends ListPopupWindow {
    public final View ownerView;
    public final Rect visibleRect = new Rect();

    public SpinnerDropdownPopup(Context context, View ownerView) {
        super(context);
        this.ownerView = ownerView;
        setAnchorView(ownerView);
    }

    /** Sizes the list to its spinner, less the spinner's padding. */
    public void computeContentWidth() {
        setContentWidth(ownerView.getWidth() - ownerView.getPaddingLeft() - ownerView.getPaddingRight());
    }

    /** Shows (or re-lays out) the popup. */
    public void f() {
        show();
    }
}
