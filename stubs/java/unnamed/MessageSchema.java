package unnamed;

/**
 * Stand-in for protobuf-lite's RawMessageInfo as the older generated messages build it (protobuf is
 * not served): the default instance, its encoded field info and the objects that info refers to.
 */
public final class MessageSchema {
    public final LiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchema(LiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
