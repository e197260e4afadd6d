package unnamed;

import android.app.Activity;

/**
 * The details screen's recommended and similar title strips as their click listener
 * (DispatchClickListener actions 7 and 8) sees them: the screen that opens the chosen title and the
 * result shown now, whose poster CDN the new details screen gets.
 */
public final class ResultHolder {
    public final Activity activity;
    public final Object result;

    public ResultHolder(Activity activity, Object result) {
        this.activity = activity;
        this.result = result;
    }
}
