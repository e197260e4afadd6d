package j$.util.concurrent;

/**
 * Stand-in for desugar_jdk_libs' j$.util.concurrent.ConcurrentHashMap (D8's desugared
 * java.util.concurrent.ConcurrentHashMap, not served here): it is that class.
 */
public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {

    public ConcurrentHashMap() {
    }

    public ConcurrentHashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
