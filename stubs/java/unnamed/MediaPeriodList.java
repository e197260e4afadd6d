package unnamed;

import java.util.ArrayList;

/** Stand-in for media3's MediaPeriodQueue list of period ids. */
public class MediaPeriodList extends ArrayList<MediaPeriodKey> {
    public ImmutablePeriodList toImmutable() {
        return new ImmutablePeriodList(this);
    }
}
