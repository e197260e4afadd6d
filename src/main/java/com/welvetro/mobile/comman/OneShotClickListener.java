package com.welvetro.mobile.comman;

import android.os.SystemClock;
import android.view.View;

public abstract class OneShotClickListener implements View.OnClickListener {

    // threshold stops multiple clicks
    private static final long MIN_CLICK_INTERVAL = 600;

    private long mLastClickTime;

    // Finalize this so subclasses do not override it
    @Override
    public final void onClick(View view) {

        long currentClickTime = SystemClock.uptimeMillis();

        // mLastClickTime starts at 0, so the first click passes whenever uptime is above 600 ms.
        long elapsedTime = currentClickTime - mLastClickTime;

        // This is stored even for rejected clicks, so tapping every 500 ms keeps suppressing every
        // click after the first.
        mLastClickTime = currentClickTime;

        // click is too soon according to the threshold
        if (elapsedTime <= MIN_CLICK_INTERVAL) return;

        // This click will be processed
        onClicked(view);
    }

    // Subclasses must write their own click handling
    public abstract void onClicked(final View view);

}
