package unnamed;

/**
 * Stand-in for WhisperLink's service flag values.
 */
public final class ServiceFlags {
    public static final int SECURE = 1;
    public static final int ALTERNATE_TRANSPORT = 2;
    public static final int SYMMETRIC = 4;
    public static final int BRIDGE = 8;
    public static final int BRIDGE_TYPE = 16;
}
