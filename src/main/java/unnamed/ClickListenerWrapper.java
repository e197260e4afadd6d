package unnamed;

import com.welvetro.mobile.comman.DoubleClick;
import com.welvetro.mobile.comman.DoubleClickListener;

/**
 * The guide's program cell click listener: DoubleClick under the name the guide uses.
 */
public class ClickListenerWrapper extends DoubleClick {
    public ClickListenerWrapper(DoubleClickListener listener) {
        super(listener);
    }
}
