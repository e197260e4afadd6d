package unnamed;

/**
 * Stand-in for protobuf-lite's RawMessageInfo as shaded in Play services (R8 name ap6; protobuf is
 * not served): a message's default instance, its encoded field info and the objects that info
 * refers to.
 */
public final class ap6 {
    public final em6 defaultInstance;
    public final String info;
    public final Object[] objects;

    public ap6(em6 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
