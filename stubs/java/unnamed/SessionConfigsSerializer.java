package unnamed;

/**
 * Stand-in for the kotlinx-serialization serializer generated for Firebase Sessions'
 * SessionConfigs (kotlinx-serialization is not served): its descriptor is the serial name.
 */
public final class SessionConfigsSerializer {
    public static final SessionConfigsSerializer INSTANCE = new SessionConfigsSerializer();

    public Object getDescriptor() {
        return "com.google.firebase.sessions.settings.SessionConfigs";
    }
}
