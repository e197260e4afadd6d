package unnamed;

import android.content.Context;

/**
 * Stand-in for WorkManager's constraint trackers (kind 0 battery charging, 1 battery not low, 2
 * storage not low).
 */
public class ContextComponent {
    public final Context context;
    public final ExecutionContext executor;
    public final int kind;

    public ContextComponent(Context context, ExecutionContext executor, int kind) {
        this.context = context;
        this.executor = executor;
        this.kind = kind;
    }
}
