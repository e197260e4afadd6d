package unnamed;

import java.io.IOException;

/**
 * Stand-in for protobuf's Schema as a writer uses it: writes one message through a writer.
 */
public interface MessageWriter {
    void writeMessage(Object message, PolymorphicHolder writer) throws IOException;
}
