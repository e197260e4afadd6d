package unnamed;

import android.view.View;

/** Told about each swipe a SwipeDetector sees on its view. */
public interface SwipeListener {
    void SwipeEventDetected(View view, SwipeDirection direction);
}
