package unnamed;

/**
 * Stand-in for the unidentified library context an update is passed down with.
 */
public class UpdateContext {
}
