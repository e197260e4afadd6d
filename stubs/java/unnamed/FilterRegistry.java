package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for WhisperLink's filter registry of the endpoint discovery service: listeners and the
 * last published services per filter (maps set by the service).
 */
public class FilterRegistry {
    public final int kind;
    public final boolean flag;
    public Object listenerMap;
    public Object serviceMap;

    public FilterRegistry(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public void addListener(DiscoveryFilter filter, DeviceListener listener) {
        Map map = (Map) listenerMap;
        List list = (List) map.get(filter);
        if (list == null) {
            list = new ArrayList();
            map.put(filter, list);
        }
        list.add(listener);
    }

    public void removeListener(DiscoveryFilter filter, DeviceListener listener) {
        Map map = (Map) listenerMap;
        List list = (List) map.get(filter);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                map.remove(filter);
                ((Map) serviceMap).remove(filter);
            }
        }
    }
}
