/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * Small OnTouchListener that consumes all events.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
