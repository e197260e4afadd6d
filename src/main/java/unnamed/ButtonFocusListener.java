/*
 * Restyles the PIN input of a ProfileSettingsFragment whenever that input gains or loses focus,
 * using values from the style model. On gaining focus it draws a rectangle filled with the login
 * background colour and stroked with the focus border colour. On losing focus it draws a rectangle
 * with only the normal border colour and no fill. If the border width string is empty, neither
 * branch changes the background.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.style.StyleButtons;
import com.welvetro.mobile.model.style.StyleModel;

public final class ButtonFocusListener implements View.OnFocusChangeListener {
    public final StyleButtons buttonStyle;
    public final ProfileSettingsFragment owner;
    public final StyleModel styleModel;

    public ButtonFocusListener(ProfileSettingsFragment owner, StyleButtons buttonStyle, StyleModel styleModel) {
        this.owner = owner;
        this.buttonStyle = buttonStyle;
        this.styleModel = styleModel;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        ProfileSettingsFragment owner = this.owner;
        StyleButtons styleButtons = this.buttonStyle;
        if (z) {
            if (styleButtons.getBorderWidth().length() > 0) {
                // The stroke width is the first space-separated token with "px" removed. For
                // example "2px solid" gives "2", which becomes a 2-pixel stroke. A token such as
                // "1.5px" makes Integer.parseInt throw NumberFormatException.
                String replace = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
                GradientDrawable gradientDrawable = new GradientDrawable();
                String checkStringIsNull = MasterActivity.checkStringIsNull(this.styleModel.getLogin().getBackgroundColor());
                if (checkStringIsNull.length() > 0) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so only a well-formed colour reaches the drawable.
                    gradientDrawable.setColor(Color.parseColor(checkStringIsNull));
                }
                // Shape 0 is GradientDrawable.RECTANGLE.
                gradientDrawable.setShape(0);
                String checkStringIsNull2 = MasterActivity.checkStringIsNull(styleButtons.getFocusBorderColor());
                if (checkStringIsNull2.length() > 0) {
                    // Without a focus border colour the drawable keeps only its fill, and the
                    // parsed width goes unused.
                    gradientDrawable.setStroke(Integer.parseInt(replace), Color.parseColor(checkStringIsNull2));
                }
                owner.pinInput.setBackground(gradientDrawable);
                return;
            }
            return;
        }
        if (styleButtons.getBorderWidth().length() > 0) {
            String[] split = styleButtons.getBorderWidth().split(" ");
            String replace2 = split[0].replace("px", "");
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            // This path never calls setColor, so the unfocused background is a border only, with
            // no fill.
            gradientDrawable2.setShape(0);
            String checkStringIsNull3 = MasterActivity.checkStringIsNull(styleButtons.getBorderColor());
            if (checkStringIsNull3.length() > 0) {
                gradientDrawable2.setStroke(Integer.parseInt(replace2), Color.parseColor(checkStringIsNull3));
            }
            owner.pinInput.setBackground(gradientDrawable2);
        }
    }
}
