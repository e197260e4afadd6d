package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's thrift decoding of a stored services blob. No services codec is
 * available here, so every blob counts as undecodable.
 */
public final class ServiceCodec {

    private ServiceCodec() {
    }

    public static List<ServiceDescription> decode(byte[] blob) throws TException {
        throw new TException("services blob of " + blob.length + " bytes can't be decoded");
    }
}
