package unnamed;

/**
 * Stand-in for datatransport's event and uptime clocks as the initializer gets them.
 */
public class ClockPair {
}
