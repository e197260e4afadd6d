package unnamed;

/**
 * Stand-in for Firebase Sessions' default values (R8 name FallbackValues): the session configs used
 * when the stored configs can't be read.
 */
public final class FallbackValues {
    public static final Object SESSION_CONFIGS = new Object();

    private FallbackValues() {
    }
}
