package unnamed;

/**
 * Stand-in for androidx.core AutoScrollHelper.ClampedScroller: the ramp of an auto-scroll, from
 * its start time to its stop time (-1 while it runs), and the scale of the scroll.
 */
public class ScrollState {
    public long startTime;
    public long stopTime = -1;
    public long lastFrameTime;
    public float velocity;
    public int rampUpMillis = 500;
    public int timeout = 500;
    public float scale = 1f;

    /** The ramp value at time, from 0 to 1 while ramping up and back down after the stop. */
    public float getValueAt(long time) {
        if (time < startTime) {
            return 0f;
        }
        if (stopTime < 0 || time < stopTime) {
            return Math.min(1f, (time - startTime) / (float) rampUpMillis) * 0.5f + 0.5f * velocity;
        }
        long sinceStop = time - stopTime;
        return Math.max(0f, 1f - sinceStop / (float) timeout) * velocity;
    }
}
