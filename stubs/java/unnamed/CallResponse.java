package unnamed;

/**
 * Stand-in for the unidentified library response type CallFactory's execute returns.
 */
public interface CallResponse {
}
