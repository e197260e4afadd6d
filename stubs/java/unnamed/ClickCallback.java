package unnamed;

/**
 * Stand-in for a callback that gets the position of a clicked row.
 */
public interface ClickCallback {
    void onClick(int position);
}
