package unnamed;

import java.util.List;

/**
 * Stand-in for media3's Subtitle interface as the TTML subtitle implements it: event times and the
 * cues at a time.
 */
public interface CueTimeline {

    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List getCues(long timeUs);
}
