package unnamed;

/** Stand-in for WhisperLink's hash-services component, kept in the service container. */
public class HashComponent {
    public final HashServiceStore provider = new HashServiceStore();
}
