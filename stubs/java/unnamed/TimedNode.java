package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Stand-in for media3's TtmlNode. No TTML is parsed in this build, so a node has no times, text or
 * images.
 */
public class TimedNode {
    public String regionId = "";

    public void collectEventTimes(TreeSet times, boolean descendantsOnly) {
    }

    public void collectImages(long timeUs, String regionId, ArrayList out) {
    }

    public void collectText(long timeUs, boolean descendantsOnly, String regionId, TreeMap out) {
    }

    public void applyStyles(long timeUs, Map styles, HashMap regions, String regionId, TreeMap out) {
    }
}
