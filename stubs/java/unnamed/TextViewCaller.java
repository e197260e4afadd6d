package unnamed;

import android.widget.TextView;

/**
 * Stand-in for appcompat's merged text-view super-caller base: set the first and last baseline
 * metrics of its text view (kind says which API-level variant).
 */
public abstract class TextViewCaller {
    public final TextView view;
    public final int kind;

    public TextViewCaller(TextView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public abstract void setFirstMetric(int i);

    public abstract void setLastMetric(int i);
}
