package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Work posted to a list once its new adapter is attached. Kind 2 (Home): the rows start from the
 * first one again.
 */
public final class RecyclerPostAction implements Runnable {
    public final Object target;
    public final int kind;

    public RecyclerPostAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                RecyclerView homeRecycler = ((HomeFragment) target).homeRecycler;
                if (homeRecycler != null) {
                    homeRecycler.scrollToPosition(0);
                }
                break;
            default:
                break;
        }
    }
}
