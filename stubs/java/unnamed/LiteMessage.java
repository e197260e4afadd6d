package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite in its older generated form (protobuf is not
 * served): a message registers its default instance by class; dispatch answers MethodToInvoke by
 * its ordinal plus one (5 is NEW_BUILDER), which a message without one does not support.
 */
public abstract class LiteMessage {
    public static final Map<Class<?>, LiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, LiteMessage instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    public Object dispatch(int method) {
        throw new UnsupportedOperationException();
    }

    /** A new builder over this message. */
    public Object createBuilder() {
        return dispatch(5);
    }
}
