package unnamed;

import android.view.ViewGroup;

/** Stand-in for androidx.fragment's transition listener: the container whose view transition ends. */
public class ViewTransitionListener {
    public final ViewGroup container;

    public ViewTransitionListener(ViewGroup container) {
        this.container = container;
    }
}
