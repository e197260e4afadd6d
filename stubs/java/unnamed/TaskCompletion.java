package unnamed;

/**
 * Stand-in for datatransport's TransportScheduleCallback: told once when scheduling is done, with
 * the failure or null.
 */
public interface TaskCompletion {

    void onComplete(Exception error);
}
