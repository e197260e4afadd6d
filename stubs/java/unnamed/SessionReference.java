package unnamed;

/** Stand-in for media3's DefaultDrmSessionManager.PreacquiredSessionReference. */
public class SessionReference {
    /**
     * Nothing here acquires or releases the session, unlike media3.
     */
    public final SessionManager manager;
    public final Object eventDispatcher;
    public Object session;
    public boolean released;

    public SessionReference(SessionManager manager, Object eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }
}
