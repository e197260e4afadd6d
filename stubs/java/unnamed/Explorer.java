package unnamed;

/**
 * Stand-in for WhisperLink's Explorer: finds devices on one channel.
 */
public interface Explorer {

    String getId();

    String getChannel();

    void onNetworkEvent(NetworkEvent event);

    void clearDevices();

    void stop();
}
