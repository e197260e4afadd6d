package j$.util.concurrent;

/**
 * Stand-in for the Android desugar library's ConcurrentHashMap (not served on Maven Central): it is
 * java.util.concurrent.ConcurrentHashMap.
 */
public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {

    public ConcurrentHashMap() {
    }

    public ConcurrentHashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
