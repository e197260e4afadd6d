/*
 * Global layout listener that forwards each layout pass of the view tree to BaseSlider.I(),
 * matching the scroll listener.
 */
package com.google.android.material.slider;

import android.view.ViewTreeObserver;

public final class c implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final BaseSlider a;


    public c(BaseSlider baseSlider)
    {
        a = baseSlider;
    }


    @Override
    public final void onGlobalLayout()
    {
        int i = BaseSlider.G1;
        a.I();
    }
}
