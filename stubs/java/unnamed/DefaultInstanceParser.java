package unnamed;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite.DefaultInstanceBasedParser (protobuf is not
 * served): the parser of a message type, made from its default instance.
 */
public final class DefaultInstanceParser implements MessageParser {
    public final ProxyTarget defaultInstance;

    public DefaultInstanceParser(ProxyTarget defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
