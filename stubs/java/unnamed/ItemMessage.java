package unnamed;

/**
 * Stand-in for the message type of TimeMessage's repeated field (a Play services protobuf-lite
 * message; protobuf is not served): only its class is named.
 */
public final class ItemMessage extends em6 {
}
