package unnamed;

/**
 * Stand-in for a protobuf runtime group of entries, with its flags.
 */
public class FieldEntryGroup {
    public final FieldEntry[] entries;
    public final int flags;

    public FieldEntryGroup(FieldEntry[] entries, int flags) {
        this.entries = entries;
        this.flags = flags;
    }
}
