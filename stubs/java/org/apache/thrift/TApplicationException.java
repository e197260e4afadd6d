package org.apache.thrift;

import unnamed.FieldHeader;
import unnamed.RpcProtocol;

/**
 * Stand-in for Apache Thrift's TApplicationException: the error a processor sends back instead of a
 * result (type 1 unknown method, 7 protocol error). b writes it as its struct (message, type).
 */
public class TApplicationException extends TException {
    public final int type;

    public TApplicationException(int type, String message) {
        super(message);
        this.type = type;
    }

    public void b(RpcProtocol out) throws TException {
        out.writeStructBegin();
        if (getMessage() != null) {
            out.writeFieldBegin(new FieldHeader((byte) 11, (short) 1));
            out.writeString(getMessage());
            out.writeFieldEnd();
        }
        out.writeFieldBegin(new FieldHeader((byte) 8, (short) 2));
        out.writeI32(type);
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
