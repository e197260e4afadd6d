package unnamed;

/**
 * Stand-in for the unidentified library state SuspendContinuation keeps between resumptions.
 */
public class SuspendState {
}
