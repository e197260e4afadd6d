package unnamed;

import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for WhisperLink's device validator: the devices whose connectivity is checked.
 */
public class DeviceValidator {
    public final HashSet devices = new HashSet();
    final DiscoveryManager owner;
    final VerificationScheduler scheduler;
    boolean running;

    public DeviceValidator(DiscoveryManager owner, VerificationScheduler scheduler) {
        this.owner = owner;
        this.scheduler = scheduler;
    }

    public static HashSet toDeviceSet(List devices) {
        return new HashSet(devices);
    }

    public synchronized void start() {
        running = true;
    }

    public synchronized void resume() {
        running = true;
    }
}
