package unnamed;

/**
 * Stand-in for a pooled library item: its payload and extra data are cleared before reuse.
 */
public class PoolItem {
    public Object payload;
    public Object extra;
}
