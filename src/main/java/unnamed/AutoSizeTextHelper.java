/*
 * Routes the baseline metric setters inherited from TextViewCaller to the wrapped
 * AppCompatTextView's first-baseline-to-top and last-baseline-to-bottom heights.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSizeTextHelper extends TextViewCaller {

    public final AppCompatTextView textView;

    public AutoSizeTextHelper(AppCompatTextView viewChecker) {
        super(viewChecker, 4);
        this.textView = viewChecker;
    }

    @Override
    public final void setFirstMetric(int i) {
        this.textView.setFirstBaselineToTopHeight(i);
    }

    @Override
    public final void setLastMetric(int i) {
        this.textView.setLastBaselineToBottomHeight(i);
    }
}
