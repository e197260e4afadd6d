package unnamed;

import java.util.HashMap;

/**
 * Stand-in for datatransport's EventInternal.Builder.
 */
public class EventRecordBuilder {
    public HashMap metadata;
    public long eventMillis;
    public long uptimeMillis;
    public String transportName;
    public EncodedData encodedPayload;
    public Integer code;
    public Integer productId;

    /**
     * build copies the fields with no check, so missing ones stay null or zero here, while
     * datatransport's builder throws IllegalStateException for missing required properties.
     */
    public EventRecord build() {
        EventRecord record = new EventRecord();
        record.metadata = metadata;
        record.eventMillis = eventMillis;
        record.uptimeMillis = uptimeMillis;
        record.transportName = transportName;
        record.encodedPayload = encodedPayload;
        record.code = code;
        record.productId = productId;
        return record;
    }
}
