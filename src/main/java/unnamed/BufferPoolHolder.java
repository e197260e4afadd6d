/*
 * Holds one shared ArrayPool built with 16, then constructs a PoolInitializer.
 */
package unnamed;

public abstract class BufferPoolHolder {
    public static final ArrayPool bufferPool = new ArrayPool(16);

    static {
        new PoolInitializer();
    }
}
