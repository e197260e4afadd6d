package com.google.android.material.slider;

public final class f implements Runnable
{
    public final BaseSlider b;
    /**
     * Index passed to I.w. It stays -1 until a caller assigns it.
     */
    public int a;


    public f(BaseSlider baseSlider)
    {
        b = baseSlider;
        a = -1;
    }


    @Override
    public final void run()
    {
        b.I.w(a, 4);
    }
}
