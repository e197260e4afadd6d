package unnamed;

/** What the up-next list tells the playback screen: a title tapped, or a title dragged to a new place. */
public interface PlaylistItemListener {
    void onClick(int position);

    void reorderList(String id);
}
