/*
 * Touch forwarder for an AppCompatSpinner: the anchor goes to the parent, and onForward makes sure
 * the spinner's dropdown is showing.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerForwardingListener extends PopupTouchForwarder {
   public final AppCompatSpinner spinner;
   public final SpinnerDropdown popup;

   public SpinnerForwardingListener(AppCompatSpinner spinner, AppCompatSpinner anchor, SpinnerDropdown popup) {
      super(anchor);
      this.spinner = spinner;
      this.popup = popup;
   }

   @Override
   public final ShowableMenu getPopup() {
      return this.popup;
   }

   @Override
   public final boolean onForward() {
      AppCompatSpinner spinner = this.spinner;
      // Shows the spinner's popup only if it is not already showing, using the spinner's text
      // direction and alignment. Returning true in both cases reports that forwarding applies.
      if (!spinner.getInternalPopup().isShowing()) {
         spinner.mPopup.show(spinner.getTextDirection(), spinner.getTextAlignment());
      }

      return true;
   }
}
