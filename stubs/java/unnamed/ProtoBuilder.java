package unnamed;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite.Builder as the Cast analytics protos use it:
 * the message being built.
 */
public class ProtoBuilder {
    public Object instance;

    public ProtoBuilder(Object instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
    }

    public Object build() {
        return instance;
    }
}
