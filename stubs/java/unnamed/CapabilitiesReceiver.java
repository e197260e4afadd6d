package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's AudioCapabilitiesReceiver: follows the routed audio device and its capabilities. */
public class CapabilitiesReceiver {
    public Object routedDevice;
    public final Object context;
    public Object attributes = new AudioAttrs();
    public PlaybackMode capabilities = AudioCapabilitiesHelper.DEFAULT;

    public CapabilitiesReceiver(Context context) {
        this.context = context;
    }

    public List supportedEncodings() {
        List<Integer> list = new ArrayList<>();
        for (int encoding : capabilities.encodings) {
            list.add(encoding);
        }
        return list;
    }

    /**
     * Only stores the value; media3's receiver also tells its listener when the capabilities
     * change.
     */
    public void onCapabilitiesChanged(PlaybackMode newCapabilities) {
        capabilities = newCapabilities;
    }
}
