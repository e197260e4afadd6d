package unnamed;

import java.util.Map;

/**
 * Stand-in for datatransport's EventInternal: the encoded event with its times and metadata.
 */
public class EventRecord extends Event {
    public String transportName;
    public Integer code;
    public EncodedData encodedPayload;
    public long eventMillis;
    public long uptimeMillis;
    public Map metadata;
    public Integer productId;
}
