package unnamed;

/**
 * Stand-in for a merged library class used by the registrar only as a lock object (kind 29); it is
 * also the legacy choice of PlatformSelector (kind 1) and the base of ScaleInterpolator, whose
 * interpolate replaces this one (linear).
 */
public class CompatImplLegacy implements CompatImpl {
    public final int kind;

    public CompatImplLegacy(int kind) {
        this.kind = kind;
    }

    public float interpolate(float v) {
        return v;
    }
}
