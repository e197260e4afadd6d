package unnamed;

import java.util.TimerTask;

/**
 * Stand-in for JmDNS's DNSTask base (JmDNS is not served): a timer task bound to its JmDNS
 * instance, with a name for logs.
 */
public abstract class ReaperTask extends TimerTask {
    public final JmDnsCache dns;

    public ReaperTask(JmDnsCache dns) {
        this.dns = dns;
    }

    public abstract String describe();
}
