package unnamed;

import java.util.HashMap;

/**
 * Stand-in for WhisperLink's published record of one explorer: its services by type.
 */
public class RecordHolder {
    public final Record record = new Record();

    /** The published services of the record, by service type. */
    public static class Record {
        public final HashMap servicesByType = new HashMap();
    }
}
