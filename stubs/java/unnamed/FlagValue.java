package unnamed;

/**
 * Stand-in for a Play services measurement flag: a key and its default value.
 */
public final class FlagValue {
    public final String key;
    public final Object defaultValue;

    public FlagValue(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
