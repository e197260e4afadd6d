package unnamed;

/**
 * Stand-in for Flogger's LogData under its obfuscated name: the time stamp in nanoseconds (b) and
 * the log site (d).
 */
public class ym6 {
    public long b;
    public LogSite d;
}
