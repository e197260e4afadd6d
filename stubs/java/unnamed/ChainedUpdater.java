package unnamed;

/**
 * Stand-in for the unidentified library update chain MinVersionTracker sits in: update passes an
 * update on.
 */
public interface ChainedUpdater {
    void update(UpdateContext updateContext, VersionedEvent event);
}
