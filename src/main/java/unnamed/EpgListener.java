package unnamed;

/**
 * The program guide as its rows see it: a chosen program of a channel is shown and played, and
 * the time line follows the rows' scroll.
 */
public interface EpgListener {
    void showChannelEvent(ChannelMaster channel, ProgramEvent event);

    /** The program rows have been scrolled by scrolledX pixels in all from their start. */
    void updateTimeline(int scrolledX);
}
