package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for protobuf's CodedOutputStream as its writer uses it: writeTag and the writer that
 * wraps it (owner).
 */
public class CodedOutput {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public PolymorphicHolder owner;

    /** Writes the varint of (field number << 3 | wire type). */
    public void writeTag(int fieldNumber, int wireType) throws IOException {
        int value = (fieldNumber << 3) | wireType;
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
