package unnamed;

/**
 * Stand-in for media3-dash's UtcTimingElement: its scheme URN and value.
 */
public class UtcTimingInfo {
    public String scheme;
    public String value;
}
