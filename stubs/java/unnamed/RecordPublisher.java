package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for WhisperLink's discovery record publisher: announces the local device and its service
 * updates. Nothing is announced on this platform, so it keeps the last device and logs.
 */
public class RecordPublisher {
    public Device device;

    public void updateDevice(Device device) {
        this.device = device;
    }

    public void publish(ArrayList updates) {
        Logger2.debug("DiscoveryManager", "publish " + updates.size() + " service updates", null);
    }
}
