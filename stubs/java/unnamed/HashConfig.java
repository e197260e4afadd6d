package unnamed;

/** Stand-in for WhisperLink's hash-services component configuration: its store. */
public class HashConfig {
    public HashServicesStore hashStore;
}
