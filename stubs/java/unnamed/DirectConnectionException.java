package unnamed;

/**
 * Stand-in for WhisperLink's failure to get a direct application connection.
 */
public class DirectConnectionException extends Exception {

    public DirectConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
