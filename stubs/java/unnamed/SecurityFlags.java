package unnamed;

/**
 * Stand-in for WhisperLink's security flag values.
 */
public final class SecurityFlags {
    public static final int ENCRYPTION = 2;
}
