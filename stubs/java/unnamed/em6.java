package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite as shaded in Play services (R8 name em6;
 * protobuf is not served): e registers a message's default instance by class; h answers
 * MethodToInvoke (numbered from 1), which a message without one does not support.
 */
public abstract class em6 {
    public static final Map<Class<?>, em6> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void e(Class<?> type, em6 instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    public Object h(int method, em6 argument) {
        throw new UnsupportedOperationException();
    }
}
