/*
 * Wraps a drawable's constant state so that each drawable it creates is a CompatVectorDrawable
 * delegating to a newly made VectorDrawable. Theme and configuration queries go to the wrapped
 * state unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorConstantStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState wrappedState;

    public VectorConstantStateWrapper(Drawable.ConstantState wrappedState) {
        this.wrappedState = wrappedState;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.wrappedState.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrappedState.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        DelegatingDrawable drawable = new CompatVectorDrawable();
        // The cast throws ClassCastException if the wrapped state yields anything other than a
        // VectorDrawable; the same holds for the resource and theme variants below.
        drawable.delegate = (VectorDrawable) this.wrappedState.newDrawable();
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        DelegatingDrawable drawable = new CompatVectorDrawable();
        drawable.delegate = (VectorDrawable) this.wrappedState.newDrawable(resources);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        DelegatingDrawable drawable = new CompatVectorDrawable();
        drawable.delegate = (VectorDrawable) this.wrappedState.newDrawable(resources, theme);
        return drawable;
    }
}
