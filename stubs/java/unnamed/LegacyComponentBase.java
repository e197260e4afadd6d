package unnamed;

import android.content.Context;

/**
 * Stand-in for WorkManager's broadcast-based network state tracker below API 24.
 */
public class LegacyComponentBase extends LegacyComponent {

    public LegacyComponentBase(Context context, ExecutionContext executor) {
        super(context, executor);
    }
}
