package unnamed;

/**
 * Stand-in for WhisperLink's channel record as the server lists it.
 */
public class ChannelType {
    public String name;

    public String getName() {
        return name;
    }
}
