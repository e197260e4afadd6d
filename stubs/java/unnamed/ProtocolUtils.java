/*
 * Reads and writes Thrift-encoded values on an RpcProtocol: skip recurses through structs, maps,
 * lists and sets to step past one value by its type code, and readEmpty builds on it to consume a
 * whole struct.
 */
package unnamed;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

/**
 * Stand-in for Apache Thrift's TProtocolUtil on RpcProtocol: skip reads past one value of the given
 * type; helpers read and write the structs the registrar processor passes.
 */
public final class ProtocolUtils {
    private ProtocolUtils() {
    }

    public static void skip(RpcProtocol in, byte type) throws TException {
        switch (type) {
            case 2:
                in.readBool();
                break;
            case 3:
                in.readByte();
                break;
            case 4:
                in.readDouble();
                break;
            case 6:
                in.readI16();
                break;
            case 8:
                in.readI32();
                break;
            case 10:
                in.readI64();
                break;
            case 11:
                in.readString();
                break;
            case 12:
                in.readStructBegin();
                while (true) {
                    FieldHeader field = in.readFieldBegin();
                    if (field.type == 0) {
                        break;
                    }
                    skip(in, field.type);
                    in.readFieldEnd();
                }
                in.readStructEnd();
                break;
            case 13:
                int[] map = in.readMapBegin();
                for (int i = 0; i < map[2]; i++) {
                    skip(in, (byte) map[0]);
                    skip(in, (byte) map[1]);
                }
                in.readMapEnd();
                break;
            case 14:
            case 15:
                ListHeader list = in.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(in, list.elemType);
                }
                in.readListEnd();
                break;
            default:
                break;
        }
    }

    /** Reads a struct of which nothing is kept. */
    public static void readEmpty(RpcProtocol in) throws TException {
        skip(in, (byte) 12);
    }

    /** Writes a struct with no fields set. */
    public static void writeEmpty(RpcProtocol out) throws TException {
        out.writeStructBegin();
        out.writeFieldStop();
        out.writeStructEnd();
    }

    /** Reads a list of strings. */
    public static java.util.ArrayList<String> readStrings(RpcProtocol in) throws TException {
        ListHeader list = in.readListBegin();
        java.util.ArrayList<String> values = new java.util.ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
            values.add(in.readString());
        }
        in.readListEnd();
        return values;
    }

    /** Writes a TApplicationException as its struct: message (field 1) and type (field 2). */
    public static void writeException(TApplicationException error, RpcProtocol out) throws TException {
        out.writeStructBegin();
        if (error.getMessage() != null) {
            out.writeFieldBegin(new FieldHeader((byte) 11, (short) 1));
            out.writeString(error.getMessage());
            out.writeFieldEnd();
        }
        out.writeFieldBegin(new FieldHeader((byte) 8, (short) 2));
        out.writeI32(error.getType());
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
