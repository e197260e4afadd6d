package unnamed;

/**
 * Stand-in for WhisperLink's connectivity check scheduler: owns the signal and the thread that
 * checks the devices.
 */
public class VerificationScheduler {
    public final Object owner;
    public final Object signal = new StateFlag();
    public Thread thread;

    public VerificationScheduler(DiscoveryManager owner) {
        this.owner = owner;
    }

    public void triggerNow() {
        ((StateFlag) signal).setState(2);
    }
}
