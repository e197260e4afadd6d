package unnamed;

/** The direction of a swipe, named by where the finger starts and ends. */
public enum SwipeDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP
}
