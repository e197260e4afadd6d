package unnamed;

/**
 * Stand-in for protobuf's message info factories under their obfuscated name: kind 0 (b) is the
 * generated-message factory, kind 1 the empty factory that supports nothing.
 */
public class pi1 implements InfoFactory {
    public static final pi1 b = new pi1(0);
    public final int kind;

    public pi1(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        return kind == 0 && androidx.datastore.preferences.protobuf.a.class.isAssignableFrom(messageType);
    }
}
