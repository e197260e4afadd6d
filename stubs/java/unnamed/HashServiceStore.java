package unnamed;

/** Stand-in for WhisperLink's AndroidHashServicesProvider: its service-hash database. */
public class HashServiceStore {
    public HashServicesDbHelper store;
}
