package unnamed;

import android.content.Context;

/**
 * Stand-in for WorkManager's network state tracker for API 24 to 27.
 */
public class LegacyComponentApi24 extends LegacyComponent {

    public LegacyComponentApi24(Context context, ExecutionContext executor) {
        super(context, executor);
    }
}
