package unnamed;

/**
 * Stand-in for Play services' parcel helper (the obfuscated zzc); RemoteStatusProxy reads MARKER
 * only to load the class.
 */
public final class ParcelConstants {
    public static final int MARKER = 0;
}
