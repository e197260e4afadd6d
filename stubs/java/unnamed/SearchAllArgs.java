package unnamed;

import org.apache.thrift.TException;

import java.util.ArrayList;

/**
 * Stand-in for the Thrift arguments of WhisperLink's Registrar searchAll: field 1 the service,
 * field 2 the explorer ids, field 3 whether to search.
 */
public class SearchAllArgs {
    public ServiceInfo service;
    public ArrayList<String> devices = new ArrayList<>();
    public boolean flag;

    public void read(RpcProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            FieldHeader field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                service = new ServiceInfo();
                service.read(in);
            } else if (field.id == 2 && field.type == 15) {
                devices = ProtocolUtils.readStrings(in);
            } else if (field.id == 3 && field.type == 2) {
                // Unlike Thrift-generated args, reading field 3 records no isset flag, so a false
                // value and an absent field look alike.
                flag = in.readBool();
            } else {
                ProtocolUtils.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
