package unnamed;

/**
 * Stand-in for datatransport's application context holder.
 */
public class HostContext {
}
