package unnamed;

import com.google.android.material.math.MathUtils;

/**
 * Stand-in for material's MathUtils as the reveal helper calls it: distance from a point to the
 * furthest corner of a width by height rectangle.
 */
public final class Geometry {

    public static float furthestCornerDistance(float x, float y, int width, int height) {
        return MathUtils.distanceToFurthestCorner(x, y, 0, 0, width, height);
    }
}
