package unnamed;

/**
 * Stand-in for the library's shared empty value.
 */
public final class Defaults {
    public static final Object EMPTY = new Object();
}
