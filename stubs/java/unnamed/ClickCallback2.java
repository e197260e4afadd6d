package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stand-in for a merged library class. Built with no arguments it is WhisperLink's store of the
 * service records to publish, one RecordHolder per explorer type; built with a device and a
 * service it is the serviceAdded notification sent to registrar callbacks.
 */
public class ClickCallback2 implements ServiceRecordStore, Notification {
    public final Object outerLock = new Object();
    public final Object recordLock = new Object();
    public final HashMap records = new HashMap();
    public Device device;
    public ServiceInfo service;
    public String explorerId;
    public int kind;
    public boolean flag;

    public ClickCallback2() {
    }

    public ClickCallback2(Device device, ServiceInfo service, String explorerId, int kind, boolean flag) {
        this.device = device;
        this.service = service;
        this.explorerId = explorerId;
        this.kind = kind;
        this.flag = flag;
    }

    /** Every service of every record, as updates to publish. */
    public ArrayList getAllServices() {
        ArrayList all = new ArrayList();
        synchronized (recordLock) {
            for (Iterator it = records.values().iterator(); it.hasNext();) {
                all.addAll(((RecordHolder) it.next()).record.servicesByType.values());
            }
        }
        return all;
    }

    /** Adds the services under the explorer's type; returns those that were not there yet. */
    public ArrayList addServices(DiscoveryRequest explorer, ArrayList services) {
        ArrayList added = new ArrayList();
        synchronized (recordLock) {
            RecordHolder holder = (RecordHolder) records.get(explorer.getType());
            if (holder == null) {
                holder = new RecordHolder();
                records.put(explorer.getType(), holder);
            }
            for (Object service : services) {
                String key = service instanceof ServiceRecord ? String.valueOf(((ServiceRecord) service).device) : String.valueOf(service);
                if (holder.record.servicesByType.put(key, service) == null) {
                    added.add(service);
                }
            }
        }
        return added;
    }

    @Override
    public ArrayList getRecords(String serviceType) {
        ArrayList result = new ArrayList();
        synchronized (recordLock) {
            for (Iterator it = records.values().iterator(); it.hasNext();) {
                Object service = ((RecordHolder) it.next()).record.servicesByType.get(serviceType);
                if (service instanceof ServiceRecord) {
                    result.add(service);
                }
            }
        }
        return result;
    }

    public static Object describe(RecordHolder holder) {
        return holder.record.servicesByType.keySet().toString();
    }
}
