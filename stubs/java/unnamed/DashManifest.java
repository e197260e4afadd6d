package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3-dash's DashManifest as DashMediaSource's manifest callback reads it: the
 * periods (m), whether it is live, its publish time, its own location and UTC timing element.
 */
public class DashManifest {
    public final List<Period> m = new ArrayList<>();
    public boolean dynamic;
    public long publishTimeMs;
    public Uri location;
    public UtcTimingInfo utcTiming;

    public Period getPeriod(int index) {
        return m.get(index);
    }

    /** One period: where it starts. */
    public static class Period {
        public long startMs;
    }
}
