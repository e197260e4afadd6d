package unnamed;

/**
 * Stand-in for WhisperLink's internal channel manager. This platform has no channels and no
 * features.
 */
public class ChannelManager {
    static final ChannelManager INSTANCE = new ChannelManager();

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public Channel getChannel(Object options, String channelId) {
        return null;
    }

    public boolean hasFeature(Class feature) {
        return false;
    }

    public Object getFeature(Class feature) {
        return null;
    }
}
