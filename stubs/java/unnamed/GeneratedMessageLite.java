package unnamed;

/**
 * Stand-in for play-services-measurement's shaded protobuf-lite GeneratedMessageLite (protobuf is
 * not served): the message type its builders wrap.
 */
public abstract class GeneratedMessageLite {
}
