package unnamed;

/**
 * Stand-in for a merged library class used by the registrar only as a lock object (kind 29).
 */
public class CompatImplLegacy {
    public final int kind;

    public CompatImplLegacy(int kind) {
        this.kind = kind;
    }
}
