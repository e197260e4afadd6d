package unnamed;

/**
 * Stand-in for protobuf-lite's Parser (protobuf is not served): the parser a message hands out for
 * its type; none of its members is called here.
 */
public interface MessageParser {
}
