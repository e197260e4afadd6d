package unnamed;

/**
 * Stand-in for the obfuscated library holder s74: keeps the value it is built with in a.
 */
public final class s74 {
    public final Object a;

    public s74(Object a) {
        this.a = a;
    }
}
