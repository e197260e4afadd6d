package unnamed;

import org.apache.thrift.TException;

import java.io.IOException;

/**
 * Stand-in for Apache Thrift's TProcessor, which a WhisperLink server asks its handler for: process
 * reads one call and writes its reply.
 */
public interface ServiceHost {
    default boolean process(RpcProtocol in, RpcProtocol out) throws IOException, TException {
        return false;
    }
}
