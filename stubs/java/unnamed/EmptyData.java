package unnamed;

/**
 * Stand-in for the empty protobuf runtime entry.
 */
public final class EmptyData implements FieldEntry {
    public static final EmptyData EMPTY = new EmptyData();

    private EmptyData() {
    }
}
