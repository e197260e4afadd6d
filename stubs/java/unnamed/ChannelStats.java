package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Cast framework's analytics message counts of one channel.
 */
public class ChannelStats {
    public int channelType;
    public final AtomicInteger messageCount = new AtomicInteger();
    public long firstTime;
    public long lastTime;
    public long baseTime;
}
