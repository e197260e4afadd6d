package androidx.fragment.app;

/**
 * Stand-in for a fragment under its obfuscated name, with what its posted runnable reads: the
 * animation info (k0) and the accessor that creates it (f()).
 */
public class b {
    public Object k0;

    public Object f() {
        if (k0 == null) {
            k0 = new Object();
        }
        return k0;
    }
}
