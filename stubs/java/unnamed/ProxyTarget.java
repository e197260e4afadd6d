package unnamed;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite (protobuf is not served): the message type the
 * builders wrap.
 */
public abstract class ProxyTarget {
}
