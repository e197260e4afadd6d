package unnamed;

import com.welvetro.mobile.activities.MainActivity;

import java.util.List;

/**
 * A posted step over the main screen's fragment list; kind 7 lets the fragment under the popped one
 * take over playback again (MainActivity.notifyPreviousFragment).
 */
public final class FragmentListRunnable implements Runnable {

    final List fragments;
    final int kind;

    public FragmentListRunnable(List fragments, int kind) {
        this.fragments = fragments;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity.notifyPreviousFragment(fragments);
    }
}
