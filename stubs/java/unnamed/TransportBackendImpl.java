package unnamed;

/**
 * Stand-in for datatransport's CCT backend as the scheduler uses it: decorate adds the backend's
 * metadata to an event. No backend metadata exists here, so the event is returned as is.
 */
public class TransportBackendImpl implements TransportBackend {

    public Event decorate(Event event) {
        return event;
    }
}
