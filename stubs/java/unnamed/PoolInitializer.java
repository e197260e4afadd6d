package unnamed;

/**
 * Stand-in for the unidentified library class that BufferPoolHolder's static block constructs once
 * beside its ArrayPool; constructing it does nothing here.
 */
public final class PoolInitializer {
}
