package unnamed;

import android.widget.TextView;

/**
 * Stand-in for a library helper bound to one TextView.
 */
public class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
