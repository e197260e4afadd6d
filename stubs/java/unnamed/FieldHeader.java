package unnamed;

/**
 * Stand-in for Apache Thrift's TField: a field's type (0 = stop) and id.
 */
public final class FieldHeader {
    public final byte type;
    public final short id;

    public FieldHeader(byte type, short id) {
        this.type = type;
        this.id = id;
    }
}
