package unnamed;

/**
 * Stand-in for datatransport's TransportScheduleCallback as the transport passes it.
 */
public interface ScheduleCallback extends TaskCompletion {
}
