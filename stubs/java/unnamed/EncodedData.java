package unnamed;

/**
 * Stand-in for datatransport's EncodedPayload: an encoding and its bytes.
 */
public class EncodedData {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EncodedData(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
