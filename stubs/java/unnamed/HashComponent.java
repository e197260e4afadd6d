package unnamed;

/** Stand-in for WhisperLink's hash-services component, kept in the service container. */
public class HashComponent {
    public final HashServiceStore provider = new HashServiceStore();

    /** Its configuration, as the discovery utilities read the services-by-hash store from it. */
    public final HashConfig config = new HashConfig();
}
