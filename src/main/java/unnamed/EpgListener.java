package unnamed;

/**
 * The program guide as its rows see it: a chosen program of a channel is shown and played.
 */
public interface EpgListener {
    void showChannelEvent(ChannelMaster channel, ProgramEvent event);
}
