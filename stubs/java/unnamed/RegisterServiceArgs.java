package unnamed;

import org.apache.thrift.TException;

import java.util.ArrayList;

/**
 * Stand-in for the Thrift argument struct of WhisperLink's Registrar calls that take a service and a
 * list of ids (mode 0 registerDataExporter, 1 registerService, 2 search): field 1 the service,
 * field 2 the ids.
 */
public class RegisterServiceArgs {
    public final int mode;
    public Object service;
    public Object devices;

    public RegisterServiceArgs(int mode) {
        this.mode = mode;
    }

    public void read(RpcProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            FieldHeader field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                ServiceInfo info = new ServiceInfo();
                info.read(in);
                service = info;
            } else if (field.id == 2 && field.type == 15) {
                devices = ProtocolUtils.readStrings(in);
            } else {
                ProtocolUtils.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
        if (devices == null) {
            devices = new ArrayList<String>();
        }
    }
}
