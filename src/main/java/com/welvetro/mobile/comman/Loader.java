package com.welvetro.mobile.comman;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading indicator the screens show while a request or the player is busy: an indeterminate
 * spinner that the screens show and hide.
 */
public class Loader extends ProgressBar {

    public Loader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
