package unnamed;

/**
 * Stand-in for the unidentified library update that carries a version.
 */
public interface VersionedEvent {
    Version getVersion();
}
