package unnamed;

import org.apache.thrift.TException;

/**
 * Stand-in for the Thrift arguments of WhisperLink's Registrar registerCallback: app id (1),
 * channel name (2), access level (3), version (4) and security (5).
 */
public class RegisterCallbackArgs {
    public String appId;
    public String name;
    public int kind;
    public short mode;
    public int timeout;

    /**
     * Unlike Thrift's generated read, this keeps no set flags for the numeric fields and calls no
     * validation after readStructEnd, so a missing field just stays zero or null.
     */
    public void read(RpcProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            FieldHeader field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                appId = in.readString();
            } else if (field.id == 2 && field.type == 11) {
                name = in.readString();
            } else if (field.id == 3 && field.type == 8) {
                kind = in.readI32();
            } else if (field.id == 4 && field.type == 6) {
                mode = in.readI16();
            } else if (field.id == 5 && field.type == 8) {
                timeout = in.readI32();
            } else {
                ProtocolUtils.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
