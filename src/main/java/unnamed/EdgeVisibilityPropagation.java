/*
 * Delays each view's part in a transition by how far the view sits from the slide edge. The
 * distance is measured across the view group and scaled by the transition length. The delay is
 * positive for views becoming visible and negative for views leaving.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import androidx.transition.VisibilityPropagation;

public final class EdgeVisibilityPropagation extends VisibilityPropagation {

    /**
     * Gravity value for the edge (LEFT, RIGHT, TOP, BOTTOM, START or END); any other value gives
     * zero distance and so no delay.
     */
    public int slideEdge;

    @Override
    public final long getStartDelay(ViewGroup viewGroup, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        TransitionValues positionValues = startValues;
        if (startValues == null && endValues == null) {
            return 0L;
        }
        // Views that appear are delayed by distance, views that disappear are hurried.
        int direction;
        // A missing start visibility counts as GONE (8). Any start visibility other than VISIBLE
        // (0) means the view is appearing, so its end position is measured.
        if (endValues != null) {
            Integer visibility;
            int startVisibility;
            if (startValues != null && (visibility = (Integer) startValues.values.get("android:visibilityPropagation:visibility")) != null) {
                startVisibility = visibility;
            } else {
                startVisibility = 8;
            }
            if (startVisibility != 0) {
                positionValues = endValues;
                direction = 1;
            } else {
                direction = -1;
            }
        } else {
            direction = -1;
        }

        int viewX = getViewX(positionValues);
        int viewY = getViewY(positionValues);

        int[] iArr = new int[2];
        viewGroup.getLocationOnScreen(iArr);
        int i = iArr[0];
        // Screen bounds and center of the view group, shifted by its translation.
        int iRound = Math.round(viewGroup.getTranslationX()) + i;
        int i9 = iArr[1];
        int iRound2 = Math.round(viewGroup.getTranslationY()) + i9;
        int iWidth = viewGroup.getWidth() + iRound;
        int height = viewGroup.getHeight() + iRound2;
        int i10 = (iRound + iWidth) / 2;
        int i11 = (iRound2 + height) / 2;
        // Resolve START (8388611) and END (8388613) to LEFT (3) or RIGHT (5) by layout direction.
        int i12 = this.slideEdge;
        int edge;
        if (i12 != 8388611) {
            if (i12 != 8388613) {
                edge = i12;
            } else if (viewGroup.getLayoutDirection() == 1) {
                edge = 3;
            } else {
                edge = 5;
            }
        } else if (viewGroup.getLayoutDirection() == 1) {
            edge = 5;
        } else {
            edge = 3;
        }
        float distance;
        // For LEFT, the distance is the vertical offset from the group's center plus the gap to
        // the group's right side; the other edges use the same pattern with the axes swapped or
        // mirrored.
        if (edge == 3) {
            distance = Math.abs(i11 - viewY) + (iWidth - viewX);
        } else if (edge == 5) {
            distance = Math.abs(i11 - viewY) + (viewX - iRound);
        } else if (edge == 48) {
            distance = Math.abs(i10 - viewX) + (height - viewY);
        } else if (edge == 80) {
            distance = viewY - iRound2 + Math.abs(i10 - viewX);
        } else {
            distance = 0;
        }

        int i13 = this.slideEdge;
        // Normalized by the width for left, right, start and end, and by the height for top and
        // bottom. Example: a 300 ms transition (a negative duration is also taken as 300) with a
        // distance of half the width gives round(300 × 1 / 3 × 0.5) = 50 ms for an appearing view
        // and −50 for a disappearing one.
        float fAbs = distance / (i13 != 3 && i13 != 5 && i13 != 8388611 && i13 != 8388613 ? viewGroup.getHeight() : viewGroup.getWidth());

        long j = transition.getDuration();
        return Math.round((j < 0L ? 300L : j) * direction / 3.0F * fAbs);
    }
}
