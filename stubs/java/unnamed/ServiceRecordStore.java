package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for WhisperLink's store of published device records, looked up by service type.
 */
public interface ServiceRecordStore {

    ArrayList getRecords(String serviceType);
}
