/*
 * Holds the shareable settings of a FocusRingDrawable as a Drawable.ConstantState so that new
 * drawables can be created from it. The settings are colors, widths, alphas, tint, bounds and a
 * state set. The copy constructor duplicates another state, making fresh objects for the bounds,
 * the state set and builder-based tint kinds. getChangingConfigurations merges the delegate's
 * flags with mode, and both newDrawable overloads hand this state to a new FocusRingDrawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

public final class FocusRingState extends Drawable.ConstantState {

    public Drawable.ConstantState delegate;
    public int mode = 0;
    public boolean enabled = false;
    /**
     * Colors and alphas start at Integer.MIN_VALUE and widths and inset start at NaN. The copy
     * constructor carries these starting values over unchanged.
     */
    public int fillColor = Integer.MIN_VALUE;
    public boolean fillColorSet = false;
    public int outlineColor = Integer.MIN_VALUE;
    public int innerColor = Integer.MIN_VALUE;
    public int haloColor = Integer.MIN_VALUE;
    public int edgeColor = Integer.MIN_VALUE;
    public float strokeWidth = Float.NaN;
    public int strokeAlpha = Integer.MIN_VALUE;
    public float innerWidth = Float.NaN;
    public int innerAlpha = Integer.MIN_VALUE;
    public float outerWidth = Float.NaN;
    public int outerAlpha = Integer.MIN_VALUE;
    public float haloWidth = Float.NaN;
    public int haloAlpha = Integer.MIN_VALUE;
    public float inset = Float.NaN;
    public int insetAlpha = Integer.MIN_VALUE;
    public TintState tint = null;
    public int tintMode = Integer.MIN_VALUE;
    public int tintColor = Integer.MIN_VALUE;
    public Rect bounds = null;
    public int[] stateSet = FocusRingDrawable.R;

    /**
     * A null source leaves every field at its declared default, including the shared
     * FocusRingDrawable.R state set.
     */
    public FocusRingState(FocusRingState state) {
        if (state == null) {
            return;
        }
        this.delegate = state.delegate;
        this.mode = state.mode;
        this.enabled = state.enabled;
        this.fillColor = state.fillColor;
        this.fillColorSet = state.fillColorSet;
        this.outlineColor = state.outlineColor;
        this.innerColor = state.innerColor;
        this.haloColor = state.haloColor;
        this.edgeColor = state.edgeColor;
        this.strokeWidth = state.strokeWidth;
        this.strokeAlpha = state.strokeAlpha;
        this.innerWidth = state.innerWidth;
        this.innerAlpha = state.innerAlpha;
        this.outerWidth = state.outerWidth;
        this.outerAlpha = state.outerAlpha;
        this.haloWidth = state.haloWidth;
        this.haloAlpha = state.haloAlpha;
        this.inset = state.inset;
        this.insetAlpha = state.insetAlpha;
        this.tintMode = state.tintMode;
        this.tintColor = state.tintColor;
        TintState state2 = state.tint;
        // StrokeState and ShapeState tints are rebuilt through their builders, so the copy gets
        // its own tint object. Any other tint type, including null, is shared by reference.
        if (state2 instanceof StrokeState) {
            this.tint = ((StrokeState)state2).toBuilder().build();
        } else if (state2 instanceof ShapeState) {
            this.tint = ((ShapeState)state2).toBuilder().build();
        } else {
            this.tint = state2;
        }
        if (state.bounds != null) {
            // Copies the Rect so that later changes to one state's bounds do not show up in the
            // other.
            this.bounds = new Rect(state.bounds);
        }
        int[] array = state.stateSet;
        // The source's stateSet must be non-null, since its length is read directly. The copy
        // keeps the two arrays independent.
        this.stateSet = Arrays.copyOf(array, array.length);
    }

    @Override
    public final int getChangingConfigurations() {
        Drawable.ConstantState constantState = this.delegate;
        // Bitwise OR of the delegate's flags, or 0 when there is no delegate, with mode. For
        // example, delegate flags 0x4 and mode 0x1 give 0x5.
        return (constantState != null ? constantState.getChangingConfigurations() : 0) | this.mode;
    }


    @Override
    public final Drawable newDrawable() {
        // The resource-less overload passes null resources to the drawable.
        return new FocusRingDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new FocusRingDrawable(this, resources);
    }

}
