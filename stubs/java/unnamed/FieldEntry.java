package unnamed;

/**
 * Stand-in for a protobuf runtime entry of a field set.
 */
public interface FieldEntry {
}
