/*
 * Collects one cast session's details until it is logged; the session id is the start time in
 * milliseconds, and begin only records the kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Cast framework's analytics session: what is collected about one cast session
 * until it is logged.
 */
public class AnalyticsSession {
    public static final String SDK_VERSION = "21.2.0";
    public static final LogFormatter LOG = new LogFormatter("SessionAnalytics");

    public final AnalyticsSink logger;
    public final String name;
    public final long startMillis = System.currentTimeMillis();
    public final long sessionId = startMillis;
    public SessionListener listener;
    public String castSessionId;
    public String applicationId;
    public String receiverModel;
    public String receiverManufacturer;
    public String receiverFirmware;
    public String receiverVersion;
    public String receiverBuild;
    public String receiverSessionId;
    public String clientId;
    public int deviceCategory;
    public int errorCount;
    public ValueSupplier installIdSource = new ValueSupplier(null, 0);
    public final List events = new ArrayList();
    public final List pendingItems = new ArrayList();
    public final List commands = new ArrayList();
    public ConnectionRecord connection;
    public final Map channels = new HashMap();
    public int beginKind;

    public AnalyticsSession(AnalyticsSink logger, String name) {
        this.logger = logger;
        this.name = name;
    }

    public void begin(int kind) {
        this.beginKind = kind;
    }
}
