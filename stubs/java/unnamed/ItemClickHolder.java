package unnamed;

/**
 * Stand-in for an unidentified list holder whose rows report their position to a callback
 * (DispatchClickListener's default action).
 */
public class ItemClickHolder {
    public ClickCallback callback;
}
