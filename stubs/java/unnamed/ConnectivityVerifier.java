package unnamed;

/**
 * Stand-in for WhisperLink's ConnectivityVerifier: a scheduler and a validator, started once.
 */
public class ConnectivityVerifier {
    public VerificationScheduler scheduler;
    public DeviceValidator validator;
    public boolean started;
}
