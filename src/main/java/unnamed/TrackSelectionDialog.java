package unnamed;

import java.util.Map;

/**
 * The player's track selection dialog, as far as the track list's click listener reaches it: the
 * listener of one track list keeps the choice made there.
 */
public class TrackSelectionDialog {

    /** The choice of one track list: disabled, or the overrides by track group. */
    public static class Listener {
        public boolean disabled;
        public Map<TrackGroupKey, TrackOverride> overrides;
    }
}
