package unnamed;

import java.io.IOException;

public interface ResourceDecoder {
    boolean canHandle(Object source, DecodeOptions options);

    /**
     * Decodes the source at the requested width and height. It can fail with IOException.
     */
    DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
