package unnamed;

/**
 * Stand-in for androidx.activity ComponentActivity's back-press fallback: the activity's own
 * onBackPressed, run when no back callback took the press.
 */
public class FragmentHost {
    final Runnable superOnBackPressed;

    public FragmentHost(Runnable superOnBackPressed) {
        this.superOnBackPressed = superOnBackPressed;
    }

    public static void retryPendingAction(FragmentHost host) {
        host.superOnBackPressed.run();
    }
}
