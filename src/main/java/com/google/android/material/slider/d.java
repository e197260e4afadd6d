/*
 * Runnable that clears the slider's active thumb by setting its index to -1, then invalidates the
 * slider so the change is drawn.
 */
package com.google.android.material.slider;

public final class d implements Runnable
{
    public final BaseSlider a;


    public d(BaseSlider baseSlider)
    {
        a = baseSlider;
    }


    @Override
    public final void run()
    {
        int i = BaseSlider.DEF_STYLE_RES;
        BaseSlider baseSlider = a;
        baseSlider.setActiveThumbIndex(-1);
        baseSlider.invalidate();
    }
}
