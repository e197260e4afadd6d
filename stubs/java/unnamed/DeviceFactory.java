package unnamed;

/**
 * Stand-in for library static helpers R8 merged under the name DeviceFactory. Here: Flogger's
 * appendLogSite, which writes a log site as class.method:line.
 */
public final class DeviceFactory {
    private DeviceFactory() {
    }

    public static void appendLogSite(int format, LogSite site, StringBuilder out) {
        out.append(site.className).append('.').append(site.methodName).append(':').append(site.lineNumber);
    }
}
