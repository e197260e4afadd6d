package unnamed;

/**
 * Stand-in for a protobuf runtime factory entry, of one kind.
 */
public class CompactFactory implements FieldEntry {
    public final int kind;

    public CompactFactory(int kind) {
        this.kind = kind;
    }
}
