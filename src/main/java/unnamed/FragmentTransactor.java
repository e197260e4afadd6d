package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment transaction in the form the settings screens write it: add(container, fragment,
 * tag, op) with op 1 add and 2 replace, then commit(allowStateLoss) or commitInternal.
 */
public final class FragmentTransactor {

    final FragmentTransaction transaction;

    public FragmentTransactor(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    public FragmentTransactor add(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
        return this;
    }

    public FragmentTransactor addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int commit(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    public int commitInternal(boolean allowStateLoss) {
        return commit(allowStateLoss);
    }
}
