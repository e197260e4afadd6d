/*
 * Adapts a platform WindowInsetsAnimation to the BaseInsetsAnimation type by forwarding alpha,
 * duration, fraction and type mask to it. Static helpers convert animation bounds and install a
 * callback on a view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsetsAnimation;

public final class InsetsAnimationImpl extends BaseInsetsAnimation {

    public final WindowInsetsAnimation animation;

    /**
     * The base gets zero and null because the overridden members read from the wrapped animation
     * instead.
     */
    public InsetsAnimationImpl(WindowInsetsAnimation insetsAnimation) {
        super(0, null, 0L);
        this.animation = insetsAnimation;
    }

    @Override
    public final float getAlpha() {
        return animation.getAlpha();
    }

    @Override
    public final long getDurationMillis() {
        return animation.getDurationMillis();
    }

    @Override
    public final float getInterpolatedFraction() {
        return animation.getInterpolatedFraction();
    }

    @Override
    public final int getTypeMask() {
        return animation.getTypeMask();
    }

    @Override
    public final void setFraction(float f) {
        animation.setFraction(f);
    }

    public static CompatInsets toUpperBound(WindowInsetsAnimation.Bounds bounds) {
        return CompatInsets.fromPlatform(bounds.getUpperBound());
    }

    public static CompatInsets toLowerBound(WindowInsetsAnimation.Bounds bounds) {
        return CompatInsets.fromPlatform(bounds.getLowerBound());
    }

    /**
     * A null protocol clears any callback on the view; otherwise it is wrapped in an
     * InsetsAnimationCallbackProxy.
     */
    public static void setInsetsAnimationCallback(View view, InputProtocol inputProtocol) {
        view.setWindowInsetsAnimationCallback(inputProtocol != null ? new InsetsAnimationCallbackProxy(inputProtocol) : null);
    }
}
