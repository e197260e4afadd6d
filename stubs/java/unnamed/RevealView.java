package unnamed;

import android.graphics.Canvas;

/**
 * Stand-in for material's CircularRevealHelper.Delegate: the revealed view draws its content and
 * says whether it is opaque.
 */
public interface RevealView {

    void drawContent(Canvas canvas);

    boolean isContentOpaque();
}
