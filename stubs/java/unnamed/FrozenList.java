package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for Guava's ImmutableList as the media period queue tracker keeps it. */
public final class FrozenList extends ArrayList<MediaPeriodKey> {
    private FrozenList(Collection<MediaPeriodKey> periods) {
        super(periods);
    }

    public static FrozenList copyOf(Collection<MediaPeriodKey> periods) {
        return new FrozenList(periods);
    }
}
