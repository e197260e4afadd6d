/*
 * Scrolls a RecyclerView smoothly with one of two behaviors chosen by mode. Mode 0 takes its
 * scroll vector and alignment offsets from a CarouselLayoutManager. Mode 1 aims at the snap
 * position that a PageSnapHelper reports and gets there faster. Any other mode value behaves like
 * a plain LinearSmoothScroller.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.k;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Smooth scroller shared by two owners: mode 0 scrolls a carousel, mode 1 snaps pages.
 */
public final class CarouselSmoothScroller extends LinearSmoothScroller {

    /**
     * Fixed at construction; decides which overrides depart from the superclass.
     */
    public final int mode;
    /**
     * Must be a CarouselLayoutManager in mode 0 and a PageSnapHelper in mode 1, or the casts throw
     * ClassCastException.
     */
    public final Object target;

    public CarouselSmoothScroller(Object target, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        switch (mode) {
            case 0:
                return ((CarouselLayoutManager) target).computeScrollVectorForPosition(targetPosition);
            default:
                return super.computeScrollVectorForPosition(targetPosition);
        }
    }

    /**
     * In mode 1 the target view's distance to its snap point sets dx and dy. The time for the
     * longer axis, divided by 0.3356, becomes the duration; with i capped at 100 the longest
     * duration is ceil(100 / 0.3356) = 298. A view that is already snapped gives zero time, so the
     * action is left unchanged.
     */
    @Override
    public void c(View view, ScrollAction action) {
        switch (mode) {
            case 1:
                PageSnapHelper helper = (PageSnapHelper) target;
                int[] output = helper.distanceToFinalSnap(helper.recyclerView.getLayoutManager(), view);
                int dx = output[0];
                int dy = output[1];
                int time = i(Math.max(Math.abs(dx), Math.abs(dy)));
                int duration = (int) Math.ceil((double) time / 0.3356);
                if (duration > 0) {
                    action.dx = dx;
                    action.dy = dy;
                    action.duration = duration;
                    action.interpolator = j;
                    action.updated = true;
                }
                break;
            default:
                super.c(view, action);
                break;
        }
    }

    /**
     * In mode 0, f and g compute the same offset but under opposite results of V0, so for a given
     * layout state at most one of them is non-zero. When u is null, both return 0.
     */
    @Override
    public int f(View view, int viewEnd) {
        switch (mode) {
            case 0:
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) target;
                if (layoutManager.u != null && layoutManager.V0()) {
                    int adapterPosition = k.M(view);
                    return (int) (layoutManager.p -
                            layoutManager.S0(adapterPosition, layoutManager.R0(adapterPosition)));
                }
                return 0;
            default:
                return super.f(view, viewEnd);
        }
    }

    @Override
    public int g(View view, int viewStart) {
        switch (mode) {
            case 0:
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) target;
                if (layoutManager.u != null && !layoutManager.V0()) {
                    int adapterPosition = k.M(view);
                    return (int) (layoutManager.p -
                            layoutManager.S0(adapterPosition, layoutManager.R0(adapterPosition)));
                }
                return 0;
            default:
                return super.g(view, viewStart);
        }
    }

    /**
     * At 160 dpi, mode 1 moves at 100 / 160 = 0.625 per pixel.
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (mode) {
            case 1:
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    /**
     * Caps mode 1 times at 100, however long the distance.
     */
    @Override
    public int i(int dtOfView) {
        switch (mode) {
            case 1:
                return Math.min(100, super.i(dtOfView));
            default:
                return super.i(dtOfView);
        }
    }
}
