package unnamed;

/**
 * Stand-in for media3-dash's Iso8601Parser: reads an ISO 8601 time from a timing server.
 */
public class IsoTimingParser {
}
