package unnamed;

/** Tracks the lowest version seen while an update is passed down the chain. */
public final class MinVersionTracker {
  public ChainedUpdater next;
  public Version lowestVersion;

  /**
   * Intercepts update in the chain, records the update version and passes the update down.
   *
   * @param updateContext update context for the update.
   * @param packUpdate the versioned update to pass on.
   */
  public final void update(UpdateContext updateContext, VersionedEvent packUpdate) {
    Version updateVersion = packUpdate.getVersion();
    lowestVersion = updateVersion.compareTo(lowestVersion) < 0 ? updateVersion : lowestVersion;
    next.update(updateContext, packUpdate);
    // While next.update runs, lowestVersion holds the smaller of the old value and this version;
    // afterwards it holds this update's version.
    lowestVersion = updateVersion;
  }
}
