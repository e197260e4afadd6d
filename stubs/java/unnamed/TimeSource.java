package unnamed;

/**
 * Stand-in for datatransport's Clock: the current time in milliseconds.
 */
public class TimeSource {

    public long getTime() {
        return System.currentTimeMillis();
    }
}
