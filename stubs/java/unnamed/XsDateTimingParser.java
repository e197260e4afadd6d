package unnamed;

/**
 * Stand-in for media3-dash's XsDateTimeParser: reads an xs:dateTime from a timing server.
 */
public class XsDateTimingParser {
    public final int kind;

    public XsDateTimingParser(int kind) {
        this.kind = kind;
    }
}
