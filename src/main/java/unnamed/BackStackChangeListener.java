package unnamed;

import androidx.fragment.app.FragmentManager;

import com.welvetro.mobile.activities.MainActivity;

/**
 * MainActivity's back-stack listener: whenever the stack changes, the fragment now on top is
 * resumed and its tab is checked in the bottom navigation.
 */
public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {

    final MainActivity activity;

    public BackStackChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        MainActivity.resumeCurrentFragment(activity);
    }
}
