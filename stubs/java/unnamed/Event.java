package unnamed;

/**
 * Stand-in for datatransport's EventInternal as the scheduler gets it.
 */
public class Event {
}
