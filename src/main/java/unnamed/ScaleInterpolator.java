/*
 * Maps progress linearly from the range 0–1 onto 0.4–1.0, so an input of 0.5 gives 0.7.
 */
package unnamed;

import com.google.android.material.animation.AnimationUtils;

public final class ScaleInterpolator extends CompatImplLegacy {
    public ScaleInterpolator(int i) {
        super(i);
    }

    @Override
    public final float interpolate(float v) {
        return AnimationUtils.lerp(0.4f, 1.0f, v);
    }
}
