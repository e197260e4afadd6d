package unnamed;

/**
 * Stand-in for protobuf's default extension registry.
 */
public class DefaultRegistry {
    public static final DefaultRegistry instance = new DefaultRegistry();
}
