package unnamed;

/**
 * Stand-in for one of the four copies of protobuf's ByteString that the app's libraries shade
 * (protobuf is not served): an immutable sequence of bytes, read by index.
 */
public abstract class ByteRange {
    public abstract byte byteAt(int index);

    public abstract int size();
}
