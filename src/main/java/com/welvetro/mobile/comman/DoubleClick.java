package com.welvetro.mobile.comman;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener that tells a single tap from a double tap. Taps are counted for 300 ms after the
 * first one; then one tap is reported as a single click and two or more as a double click, with
 * the number of taps.
 */
public class DoubleClick implements View.OnClickListener {
    private static final long DOUBLE_CLICK_INTERVAL = 300;

    private final DoubleClickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int clicks;

    public DoubleClick(DoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View view) {
        clicks++;
        if (clicks > 1) {
            return;
        }
        handler.postDelayed(() -> {
            int count = clicks;
            clicks = 0;
            if (count == 1) {
                listener.onSingleClick(view, count);
            } else {
                listener.onDoubleClick(view, count);
            }
        }, DOUBLE_CLICK_INTERVAL);
    }
}
