package unnamed;

/**
 * Stand-in for a protobuf-lite message's generated Builder (protobuf is not served): a builder over
 * the message's default instance.
 */
public final class DefaultInstanceBuilder extends BaseProxy {
    public DefaultInstanceBuilder(ProxyTarget defaultInstance) {
        super(defaultInstance);
    }
}
