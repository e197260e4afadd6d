package unnamed;

/**
 * Stand-in for protobuf-lite's RawMessageInfo (protobuf is not served): a message's default
 * instance, its encoded field info and the objects that info refers to.
 */
public final class RawInfo {
    public final ProxyTarget defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawInfo(ProxyTarget defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
