package unnamed;

/**
 * Stand-in for WhisperLink's refusal of a connection over the connection limit.
 */
public class ConnectionLimitException extends Exception {

    public ConnectionLimitException(String message) {
        super(message);
    }
}
