package unnamed;

/**
 * Stand-in for WhisperLink's connectivity check thread: waits for a trigger and checks the devices
 * of the validator. There is no network here, so the check only clears the trigger.
 */
public class VerificationThread extends Thread {
    final VerificationScheduler scheduler;
    final DiscoveryManager owner;
    final StateFlag signal;

    public VerificationThread(VerificationScheduler scheduler, DiscoveryManager owner, StateFlag signal) {
        super("ConnectivityVerifier");
        setDaemon(true);
        this.scheduler = scheduler;
        this.owner = owner;
        this.signal = signal;
    }

    @Override
    public void run() {
        synchronized (signal) {
            while (signal.state != 0) {
                if (signal.state == 2) {
                    signal.state = 1;
                }
                try {
                    signal.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
