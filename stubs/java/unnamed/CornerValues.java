package unnamed;

/** Stand-in for Compose's CornerRadius unpacking: x in the high 32 bits, y in the low. */
public final class CornerValues {

    private CornerValues() {
    }

    public static float x(long corner) {
        return Float.intBitsToFloat((int) (corner >> 32));
    }

    public static float y(long corner) {
        return Float.intBitsToFloat((int) corner);
    }
}
