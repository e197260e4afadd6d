package unnamed;

/**
 * Stand-in for the unidentified platform-compat interface PlatformSelector picks an implementation
 * of (CompatImplApi24 from API 24, else CompatImplLegacy).
 */
public interface CompatImpl {
}
