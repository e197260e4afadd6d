package unnamed;

/**
 * Stand-in for protobuf-lite's DefaultInstanceBasedParser as the older generated messages make it
 * (protobuf is not served): the parser a message hands out.
 */
public final class DefaultMessageParser implements MessageParser {
}
