package unnamed;

/**
 * Stand-in for Flogger's MetadataKey.KeyValueHandler: takes one value under its label.
 */
public interface KeySink {
    void accept(Object value, String label);
}
