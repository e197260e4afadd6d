package unnamed;

import org.apache.thrift.TException;

import java.util.ArrayList;

/**
 * Stand-in for the Thrift arguments of WhisperLink's Registrar setDiscoverable: field 1 the
 * discovery protocols, field 2 the explorer ids, field 3 whether to be discoverable.
 */
public class SetDiscoverableArgs {
    public int discoveryType;
    public ArrayList<String> devices = new ArrayList<>();
    public boolean enabled;

    public void read(RpcProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            FieldHeader field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 8) {
                discoveryType = in.readI32();
            } else if (field.id == 2 && field.type == 15) {
                devices = ProtocolUtils.readStrings(in);
            } else if (field.id == 3 && field.type == 2) {
                enabled = in.readBool();
            } else {
                ProtocolUtils.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
