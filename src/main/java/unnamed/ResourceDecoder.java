/*
 * Decoder contract: canHandle tests a source against Options first, then decode builds a Resource
 * at the requested size.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    boolean canHandle(Object source, Options options);

    Resource decode(Object source, int width, int height, Options options) throws IOException;
}
