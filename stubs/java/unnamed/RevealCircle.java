package unnamed;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Stand-in for material's CircularRevealWidget.RevealInfo under the name the reveal helper uses.
 */
public class RevealCircle extends CircularRevealWidget.RevealInfo {

    public RevealCircle(RevealCircle other) {
        super(other);
    }

    public RevealCircle(float centerX, float centerY, float radius) {
        super(centerX, centerY, radius);
    }
}
