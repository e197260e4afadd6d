package unnamed;

/**
 * Stand-in for the request a merged library task submits (unidentified library part).
 */
public class Request {
}
