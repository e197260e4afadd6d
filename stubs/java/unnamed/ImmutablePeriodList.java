package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the Guava ImmutableList of media periods the player queue hands over. */
public class ImmutablePeriodList extends ArrayList<MediaPeriodKey> {
    public ImmutablePeriodList(Collection<MediaPeriodKey> periods) {
        super(periods);
    }
}
