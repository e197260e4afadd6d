package unnamed;

/**
 * Stand-in for the generated Builder of TimeMessage (a Play services protobuf-lite message;
 * protobuf is not served): a builder over the message's default instance.
 */
public final class NewMessageBuilder {
    public final TimeMessage defaultInstance;

    public NewMessageBuilder(TimeMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
