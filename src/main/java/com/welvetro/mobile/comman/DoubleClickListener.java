/*
 * Declares separate single-click and double-click callbacks, each given the clicked view and a
 * position.
 */
package com.welvetro.mobile.comman;

import android.view.View;

public interface DoubleClickListener {

    void onSingleClick(View v, int position);
    void onDoubleClick(View v, int position);
}
