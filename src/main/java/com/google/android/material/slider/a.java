/*
 * Animation update listener for the slider's thumbs. On each frame it reads the animated Float and
 * writes it into the alpha, scale and interpolation fields of every ThumbDrawable in the slider's
 * M list, invalidating each one. It then requests one redraw of the slider itself.
 */
package com.google.android.material.slider;

import android.animation.ValueAnimator;

import java.util.ArrayList;

import unnamed.InterpolationUtils;
import unnamed.ThumbDrawable;

public final class a implements ValueAnimator.AnimatorUpdateListener
{
    public final BaseSlider a;


    public a(BaseSlider baseSlider)
    {
        a = baseSlider;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        int i = BaseSlider.G1;
        // The cast requires an animator that produces Float values; any other value type throws
        // ClassCastException here.
        float fraction = (Float) animator.getAnimatedValue();
        BaseSlider baseSlider = a;
        ArrayList list = baseSlider.M;
        int size = list.size();
        int index = 0;

        while (index < size)
        {
            Object item = list.get(index);
            index++;
            ThumbDrawable drawable = (ThumbDrawable) item;
            drawable.thumbAlpha = fraction;
            drawable.thumbScale = fraction;
            // Unlike alpha and scale, this field gets the fraction mapped through
            // InterpolationUtils.lerp with fixed bounds.
            drawable.thumbInterpolation = InterpolationUtils.lerp(0.0F, 1.0F, 0.19F, 1.0F, fraction);
            drawable.invalidateSelf();
        }

        // Invalidating each drawable redraws only the thumbs; this also schedules the slider view
        // for the next animation frame.
        baseSlider.postInvalidateOnAnimation();
    }
}
