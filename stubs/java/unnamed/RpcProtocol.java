package unnamed;

import org.apache.thrift.TException;

/**
 * Stand-in for Apache Thrift's TProtocol as WhisperLink's registrar processor reads and writes
 * messages with it. Implementations encode the values on their transport.
 */
public abstract class RpcProtocol {

    public abstract RpcMessage readMessageBegin() throws TException;

    public abstract void readMessageEnd() throws TException;

    public abstract void readStructBegin() throws TException;

    public abstract void readStructEnd() throws TException;

    public abstract FieldHeader readFieldBegin() throws TException;

    public abstract void readFieldEnd() throws TException;

    public abstract ListHeader readListBegin() throws TException;

    public abstract void readListEnd() throws TException;

    /** The header of a map: key type, value type and entry count. */
    public abstract int[] readMapBegin() throws TException;

    public abstract void readMapEnd() throws TException;

    public abstract boolean readBool() throws TException;

    public abstract byte readByte() throws TException;

    public abstract short readI16() throws TException;

    public abstract int readI32() throws TException;

    public abstract long readI64() throws TException;

    public abstract double readDouble() throws TException;

    public abstract String readString() throws TException;

    public abstract void writeMessageBegin(RpcMessage message) throws TException;

    public abstract void writeMessageEnd() throws TException;

    public abstract void writeStructBegin() throws TException;

    public abstract void writeStructEnd() throws TException;

    public abstract void writeFieldBegin(FieldHeader field) throws TException;

    public abstract void writeFieldEnd() throws TException;

    public abstract void writeFieldStop() throws TException;

    public abstract void writeListBegin(ListHeader list) throws TException;

    public abstract void writeListEnd() throws TException;

    /**
     * Unlike Thrift's TProtocol, this declares no writers for byte, i16, i64, double, binary, map
     * or set, so only bool, i32 and string values can be written through it.
     */
    public abstract void writeBool(boolean value) throws TException;

    public abstract void writeI32(int value) throws TException;

    public abstract void writeString(String value) throws TException;

    /**
     * Unlike Thrift's TTransport, the returned Sink offers only flush, with no read, write, open
     * or close.
     */
    public abstract Sink getTransport();

    /** The transport under the protocol. */
    public interface Sink {
        void flush() throws TException;
    }
}
