package unnamed;

/**
 * Stand-in for Flogger's LogSite: the class, method and line that logged.
 */
public class LogSite {
    public String className;
    public String methodName;
    public int lineNumber;
}
