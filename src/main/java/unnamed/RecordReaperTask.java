/*
 * When run, this task asks its JmDnsCache to reap the cache, unless the cache is closing or
 * closed. It logs at FINEST first. describe labels the task with the cache's name, or an empty
 * name when there is no cache.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class RecordReaperTask extends ReaperTask {
    public static final Logger logger = Logger.getLogger(RecordReaperTask.class.getName());
    public RecordReaperTask(JmDnsCache jmDNSImpl) {
        super(jmDNSImpl);
    }

    @Override
    public final String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("RecordReaper(");
        JmDnsCache jmDNSImpl = this.dns;
        sb.append(jmDNSImpl != null ? jmDNSImpl.name : "");
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void run() {
        JmDnsCache jmDNSImpl = this.dns;
        // Unlike describe, run dereferences dns without a null check, so dns must be set before
        // run is called.
        if (!jmDNSImpl.isClosing() && !jmDNSImpl.isClosed()) {
            Level level = Level.FINEST;
            Logger log = logger;
            if (log.isLoggable(level)) {
                log.finest(describe() + ".run() JmDNS reaping cache");
            }
            jmDNSImpl.reapCache();
        }
    }
}
