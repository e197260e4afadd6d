package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite (protobuf is not served): the message type the
 * builders wrap. A message registers its default instance by class; dynamicMethod is its answer to
 * protobuf-lite's MethodToInvoke (numbered from 1), which a message without one does not support.
 */
public abstract class ProxyTarget {
    public static final Map<Class<?>, ProxyTarget> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, ProxyTarget instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    public Object dynamicMethod(int method) {
        throw new UnsupportedOperationException();
    }
}
