package unnamed;

/**
 * Stand-in for Room 2.7's RoomDatabase as its InvalidationTracker reads it (the served Room is
 * 2.6.1): whether the tracker keeps its table flags in a temporary table.
 */
public class Database {
    public boolean trackerConfig;
}
