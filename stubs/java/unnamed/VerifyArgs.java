package unnamed;

import org.apache.thrift.TException;

import java.util.ArrayList;

/**
 * Stand-in for the Thrift arguments of WhisperLink's Registrar verifyConnectivity: field 1 the
 * device ids.
 */
public class VerifyArgs {
    public ArrayList<String> devices = new ArrayList<>();

    public void read(RpcProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            FieldHeader field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 15) {
                devices = ProtocolUtils.readStrings(in);
            } else {
                ProtocolUtils.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
