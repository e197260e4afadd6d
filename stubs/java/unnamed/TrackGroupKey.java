package unnamed;

/**
 * Stand-in for media3's TrackGroup as the key of a track override.
 */
public class TrackGroupKey {
}
