package unnamed;

import java.io.IOException;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperPlay's TProcessor as a server asks a handler for one: process reads one call
 * and writes its reply.
 */
public interface ServiceHost {

    /** Reads one call and writes its reply. */
    default boolean process(RpcProtocol in, RpcProtocol out) throws IOException, TException {
        return false;
    }
}
