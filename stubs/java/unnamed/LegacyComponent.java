package unnamed;

import android.content.Context;

/**
 * Stand-in for WorkManager's network state tracker below API 28.
 */
public abstract class LegacyComponent {
    public final Context context;
    public final ExecutionContext executor;

    public LegacyComponent(Context context, ExecutionContext executor) {
        this.context = context;
        this.executor = executor;
    }
}
