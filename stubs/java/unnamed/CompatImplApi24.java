package unnamed;

/**
 * Stand-in for the API-24 implementation PlatformSelector picks; it has no called members.
 */
public final class CompatImplApi24 implements CompatImpl {
}
