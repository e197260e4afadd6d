package unnamed;

import android.os.Bundle;

import com.welvetro.mobile.activities.MainActivity;

/**
 * Base of the tab fragments that MainActivity hosts, built on the older
 * com.welvetro.mobile.fragment.BaseFragment (which sets activity in onCreate). The tab fragments
 * name the host activity activity, mainActivity, host or baseActivity, and their back handler
 * onBackPressed, closeFragment, onBackNavigation or onBack: the names are aliases of one another.
 */
public abstract class BaseFragment extends com.welvetro.mobile.fragment.BaseFragment {
    public MainActivity mainActivity;
    public MainActivity host;
    public MainActivity baseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = activity;
        host = activity;
        baseActivity = activity;
    }

    /**
     * MainActivity calls this on the current fragment when back is pressed.
     */
    public void onBackPressed() {
        closeFragment();
    }

    public void closeFragment() {
        onBackNavigation();
    }

    /**
     * Ends in onBack, where a fragment written on the older base (MoreFragment) handles back.
     */
    public void onBackNavigation() {
        onBack();
    }

    @Override
    public void onBack() {
    }

    /**
     * True when the fragment handles back itself.
     */
    public boolean handlesBackPress() {
        return false;
    }

    /**
     * True when the fragment shows a search bar of its own.
     */
    public boolean hasSearchBar() {
        return false;
    }
}
