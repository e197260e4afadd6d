/*
 * Builds a hash-table style metadata array sized from an unloaded capacity, writes one all-ones
 * marker byte into it, then publishes a shared zero-length float array.
 */
package unnamed;

public abstract class FloatConstants {
    public static final float[] EMPTY_ARRAY;

    static {
        long[] metadata = HashTableUtils.EMPTY_GROUP;
        int capacity = HashTableUtils.unloadedCapacity(0);
        int size;
        if (capacity > 0) {
            size = Math.max(7, HashTableUtils.normalizeCapacity(capacity));
        } else {
            size = 0;
        }
        if (size != 0) {
            // Reserves one byte per slot plus room for the marker, rounded up to whole longs; for
            // size 7, (7 + 15) & ~7 is 16, giving 2 longs.
            metadata = new long[(size + 15 & ~7) >> 3];
            ArrayUtils.fillEmpty(metadata);
        }
        int index = size >> 3;
        // Bit offset of byte number size inside its long; for size 7 this is index 0, shift 56.
        int shift = (size & 7) << 3;
        long word = metadata[index];
        long mask = 255L << shift;
        metadata[index] = word & ~mask | mask;
        float[] values = new float[size];
        EMPTY_ARRAY = new float[0];
    }
}
