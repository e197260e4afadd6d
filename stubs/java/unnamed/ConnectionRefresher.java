package unnamed;

/** Stand-in for a library connection that is refreshed from a posted runnable. */
public class ConnectionRefresher {
    final Runnable refreshAction;

    public ConnectionRefresher(Runnable refreshAction) {
        this.refreshAction = refreshAction;
    }

    public void refresh() {
        refreshAction.run();
    }
}
