package unnamed;

/**
 * Stand-in for Play services measurement's flag factory: booleanFlag declares a flag under a key
 * with its default.
 */
public final class FlagFactory {
    public static final FlagFactory shared = new FlagFactory();

    public FlagValue booleanFlag(String key, boolean defaultValue) {
        return new FlagValue(key, defaultValue);
    }
}
