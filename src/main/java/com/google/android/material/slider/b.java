/*
 * Scroll listener that forwards each scroll change in the view tree to BaseSlider.I(), the same
 * call the global layout listener makes.
 */
package com.google.android.material.slider;

import android.view.ViewTreeObserver;

public final class b implements ViewTreeObserver.OnScrollChangedListener
{
    public final BaseSlider a;


    public b(BaseSlider baseSlider)
    {
        a = baseSlider;
    }


    @Override
    public final void onScrollChanged()
    {
        int i = BaseSlider.G1;
        a.I();
    }
}
