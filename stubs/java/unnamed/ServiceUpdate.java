package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for WhisperLink's service update of one device record: descriptions added, removed or
 * excluded by type, and the channels updated.
 */
public class ServiceUpdate {
    public ServiceRecord record;
    public Map descriptions;
    public Map removed;
    public Map excluded;
    public List channels;
    public boolean fullUpdate;
}
