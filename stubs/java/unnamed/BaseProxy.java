package unnamed;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite.Builder (protobuf is not served): a builder
 * over its message's default instance.
 */
public class BaseProxy {
    public final ProxyTarget defaultInstance;

    public BaseProxy(ProxyTarget defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
