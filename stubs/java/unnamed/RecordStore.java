package unnamed;

/**
 * Stand-in for datatransport's EventStore.
 */
public class RecordStore {
}
