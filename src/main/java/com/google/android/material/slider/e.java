/*
 * Animator listener that, when an animation ends, removes each ThumbDrawable in the slider's M
 * list from the overlay of the slider's root view group. If AppUtils finds no root view group, the
 * overlay stays null and nothing is removed. The drawables are cast one by one, so the list must
 * hold only ThumbDrawable items.
 */
package com.google.android.material.slider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewOverlay;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.ThumbDrawable;

public final class e extends AnimatorListenerAdapter
{
    public final BaseSlider a;


    public e(BaseSlider baseSlider)
    {
        a = baseSlider;
    }


    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // The adapter's own handling runs first, before the overlay is cleared.
        super.onAnimationEnd(animator);
        int i = BaseSlider.G1;
        BaseSlider baseSlider = a;
        View rootView = AppUtils.getRootViewGroup(baseSlider);

        ViewOverlay overlay;

        if (rootView == null)
        {
            overlay = null;
        }
        else
        {
            overlay = rootView.getOverlay();
        }

        if (overlay != null)
        {
            ArrayList list = baseSlider.M;
            int size = list.size();
            int index = 0;

            while (index < size)
            {
                Object item = list.get(index);
                index++;
                overlay.remove((ThumbDrawable) item);
            }
        }
    }
}
