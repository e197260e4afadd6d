package unnamed;

/**
 * Stand-in for the nested message type of a protobuf-lite message field (protobuf is not served);
 * only the field's type.
 */
public class NestedMessage {
}
