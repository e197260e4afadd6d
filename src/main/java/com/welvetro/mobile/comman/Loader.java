package com.welvetro.mobile.comman;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The app's loading indicator in layouts: a spinner shown while content or playback loads. */
public class Loader extends ProgressBar {

    public Loader(Context context) {
        super(context);
    }

    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Loader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
