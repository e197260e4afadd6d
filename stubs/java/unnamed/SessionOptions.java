package unnamed;

/**
 * Stand-in for the Cast framework's analytics session options.
 */
public class SessionOptions {
}
