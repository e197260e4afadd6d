/*
 * Tracks which device listeners watch which discovery filters and pushes each filter's matching
 * services to its listeners over callback connections. subscribe and refresh turn a parameter map
 * into a DiscoveryFilter, may start an any-account search and a timed search over the filter's
 * transports, then compute current matches from the discovery manager's record store and notify.
 * notifyFilterChanges applies batches of ServiceUpdate objects to each filter's cached service
 * list and renotifies only filters whose list changed. Timed searches record explorer ids;
 * searchComplete removes them from pending refresh entries and fires a completion callback for
 * each entry left with none. Callers that take both locks take the discovery manager's ready lock
 * before filterRegistry, and activeExplorerIds guards both the explorer ids and refreshEntries.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.RejectedExecutionException;

import org.apache.thrift.TException;

/**
 * Registered as a service whose processor, description and listener classes come from the
 * overrides at the end; all filter and listener state lives in filterRegistry.
 */
public final class EndpointDiscoveryService extends BaseService {
    /**
     * Shared description returned by getDescription for every call.
     */
    public static final ServiceDescription ENDPOINT_ATTRIBUTE = new ServiceDescription("amzn.endpoint", 3, (short) 1);
    /**
     * Delay before the timer's SearchTimeoutTask runs: 60000 ms, one minute.
     */
    public static final int SEARCH_INTERVAL_MS = 60000;
    /**
     * Options passed with every listener registration in addCallbackListener.
     */
    public static final CallbackOptions LISTENER_OPTIONS = new CallbackOptions(3);
    /**
     * Normalized transport ids with a timed search in progress; its monitor also guards
     * refreshEntries.
     */
    public final ArrayList activeExplorerIds = new ArrayList();
    /**
     * RefreshEntry objects waiting for all their explorers to finish; read and written only while
     * holding the activeExplorerIds monitor.
     */
    public final ArrayList refreshEntries = new ArrayList();
    public final CallbackConnectionCache callbackCache;
    public final FilterRegistry filterRegistry;
    /**
     * Replaced on each startSearchTimer call; null until the first one.
     */
    public Timer searchTimer = null;
    /**
     * Written under the filterRegistry lock and used by filterDevice as the reference device for
     * rank checks.
     */
    public Device localDevice;
    public final ServiceRegistryImpl registrar;

    /**
     * Both maps are concurrent: listenerMap goes from filter to its listener list, serviceMap from
     * filter to the service list last passed to notifyListeners.
     */
    public EndpointDiscoveryService(ServiceRegistryImpl registrarservice, CallbackConnectionCache callbackconnectioncache) {
        registrar = registrarservice;
        callbackCache = callbackconnectioncache;
        FilterRegistry registry = new FilterRegistry(18, false);
        registry.listenerMap = new ConcurrentHashMap();
        registry.serviceMap = new ConcurrentHashMap();
        filterRegistry = registry;
    }

    /**
     * The explorer ids are copied into a new list, so later changes to the caller's list do not
     * alter the entry; the add happens under the same monitor that searchComplete and unsubscribe
     * use.
     */
    public static void addRefreshEntry(DeviceListener devicelistener, EndpointDiscoveryService endpointdiscoveryservice, DiscoveryFilter discoveryfilter, ArrayList arraylist) {
        synchronized (endpointdiscoveryservice.activeExplorerIds) {
            ArrayList arraylist2 = endpointdiscoveryservice.refreshEntries;
            RefreshEntry refreshentry = new RefreshEntry();
            refreshentry.activeExplorers = new ArrayList();
            refreshentry.filter = discoveryfilter;
            refreshentry.listener = devicelistener;
            refreshentry.activeExplorers.addAll(arraylist);
            arraylist2.add(refreshentry);
        }
    }

    /**
     * Cancelling the previous timer leaves at most one pending timeout from this method; each call
     * starts a fresh timer thread.
     */
    public static void startSearchTimer(EndpointDiscoveryService endpointdiscoveryservice) {
        if (endpointdiscoveryservice.searchTimer != null)
            endpointdiscoveryservice.searchTimer.cancel();
        endpointdiscoveryservice.searchTimer = new Timer("ServiceDiscoveryTimer");
        endpointdiscoveryservice.searchTimer.schedule(new SearchTimeoutTask(endpointdiscoveryservice, 0), SEARCH_INTERVAL_MS);
        Logger2.info("EndpointDiscoveryService", String.format("scheduled search complete, %d", new Object[] {
            Integer.valueOf(SEARCH_INTERVAL_MS)
        }), null);
    }

    /**
     * An IllegalArgumentException from the cache is only logged, so the caller still goes on to
     * add the listener to filterRegistry.
     */
    public final void addCallbackListener(DeviceListener devicelistener) {
        try {
            callbackCache.register(devicelistener, LISTENER_OPTIONS, ServiceListener.class);
        } catch (IllegalArgumentException illegalargumentexception) {
            Logger2.error("EndpointDiscoveryService", "Illegal add listener argument: " + DeviceNames.describeListener(devicelistener) + " Reason:" + illegalargumentexception.getMessage(), null);
        }
    }

    /**
     * Linear scan that removes and returns only the first entry whose device uuid equals s, or
     * returns null; s must be non-null because s.equals is called on it.
     */
    public static DiscoveredService removeByUuid(String s, ArrayList arraylist) {
        int j = arraylist.size();
        int i = 0;
        do {
            if (i >= j)
                return null;
            DiscoveredService discoveredservice = (DiscoveredService) arraylist.get(i);
            if (s.equals(discoveredservice.device.uuid))
                return (DiscoveredService) arraylist.remove(i);
            i++;
        } while (true);
    }

    /**
     * Null map or callback is reported through ArgumentChecks.fail and the method returns without
     * registering.
     */
    public final void subscribe(Map map, DeviceListener callback) {
        if (map == null) {
            ArgumentChecks.fail("filter cannot be null.");
            return;
        }
        if (callback == null) {
            ArgumentChecks.fail("callback cannot be null.");
            return;
        }
        // Same lock order as refresh: ready, then filterRegistry; getServicesForFilter takes ready
        // again on this thread, which the reentrant monitor allows.
        synchronized (((DiscoveryManager) registrar.discoveryManager.fallback).ready) {
            synchronized (filterRegistry) {
                DiscoveryFilter filter = new DiscoveryFilter(map);
                List list = (List) ((ConcurrentHashMap) filterRegistry.listenerMap).get(filter);
                // The lookup keys on a freshly built filter, so it relies on DiscoveryFilter
                // equality; a listener already on this filter is not registered twice.
                if (!(list == null ? Collections.EMPTY_LIST : list).contains(callback)) {
                    addCallbackListener(callback);
                    filterRegistry.addListener(filter, callback);
                }
                // These run even for a repeated subscribe, so searches restart and the current
                // list is pushed again.
                activateAnyAccountSearch(filter);
                turnOnTimedSearch(filter, callback);
                notifyListeners(filter, getServicesForFilter(filter));
            }
        }
    }

    public final void unsubscribe(DiscoveryFilter discoveryfilter, DeviceListener endpointdiscoverylistener) {
        if (endpointdiscoverylistener == null) {
            ArgumentChecks.fail("callback cannot be null.");
            return;
        }
        synchronized (filterRegistry) {
            filterRegistry.removeListener(discoveryfilter, endpointdiscoverylistener);
            // Unregister the callback only when no filter still uses it
            Iterator iterator = ((ConcurrentHashMap) filterRegistry.listenerMap).values().iterator();
            // hasNext is checked before each next, so an empty listenerMap unregisters at once;
            // the loop stops early as soon as one remaining list still holds the listener.
            do {
                if (!iterator.hasNext()) {
                    try {
                        callbackCache.unregister(endpointdiscoverylistener);
                    } catch (IllegalArgumentException illegalargumentexception) {
                        Logger2.error("EndpointDiscoveryService", "Illegal remove listener argument: " + DeviceNames.describeListener(endpointdiscoverylistener) + " Reason:" + illegalargumentexception.getMessage(), null);
                    }
                    break;
                }
            } while (!((List) iterator.next()).contains(endpointdiscoverylistener));
        }
        // Drops pending completion callbacks for this filter whose stored listener matches, so
        // searchComplete will not fire them later.
        synchronized (activeExplorerIds) {
            Iterator iterator1 = refreshEntries.iterator();
            while (iterator1.hasNext()) {
                RefreshEntry refreshentry = (RefreshEntry) iterator1.next();
                if (refreshentry.filter.equals(discoveryfilter) && endpointdiscoverylistener.matches(refreshentry.listener))
                    iterator1.remove();
            }
        }
    }

    /**
     * Returns an empty list when the filter has no service type; otherwise takes the record list
     * under the ready lock and filters it outside that lock.
     */
    public final List getServicesForFilter(DiscoveryFilter discoveryfilter) {
        String s = discoveryfilter.getServiceType();
        if (StringUtils2.isNullOrEmpty(s))
            return Collections.EMPTY_LIST;
        DiscoveryManager discoveryManager = (DiscoveryManager) registrar.discoveryManager.fallback;
        ArrayList arraylist;
        synchronized (discoveryManager.ready) {
            arraylist = ((ServiceRecordStore) discoveryManager.deviceConfigs).getRecords(s);
        }
        ArrayList arraylist1 = new ArrayList();
        ArrayList unverifiedDevices = new ArrayList();
        int iCount = arraylist.size();
        int i = 0;
        while (i < iCount) {
            ServiceRecord record = (ServiceRecord) arraylist.get(i);
            i++;
            Device targetDevice = record.device;
            // Assumes each record carries at least one description; only the first one is
            // reported.
            ServiceDescription description = (ServiceDescription) record.services.get(0);
            // An empty channel list with false skips the remainingChannels step in filterDevice.
            FilterResult filterResult = filterDevice(discoveryfilter, targetDevice, Collections.EMPTY_LIST, false);
            // A device counts only if it passes the account checks and shares at least one channel
            // with the filter.
            if (filterResult.matches && !((ArrayList) filterResult.matchingChannels).isEmpty()) {
                Logger2.info("EndpointDiscoveryService", String.format("getServicesForFilter: adding: Device: %s, Description: %s, channel: %s", new Object[] {
                    DeviceNames.describeDevice(targetDevice), description, (List) filterResult.requestedChannels
                }), null);
                // The service carries requestedChannels, the filter's own channel order with the
                // first matching channel moved to the front.
                arraylist1.add(new DiscoveredService(targetDevice, description, (List) filterResult.requestedChannels));
                // Devices with several matching records are passed to the connectivity check once.
                if (!unverifiedDevices.contains(targetDevice))
                    unverifiedDevices.add(targetDevice);
                continue;
            }
            Logger2.info("EndpointDiscoveryService", "getServicesForFilter: did not pass filter, uuid=" + targetDevice.uuid, null);
        }
        try {
            // Lets the compiler accept the TException handler below
            if (false) {
                throw (TException) null;
            }
            // The collected list is returned whether the check succeeds or throws TException.
            registrar.verifyConnectivity(unverifiedDevices);
            return arraylist1;
        } catch (TException exception) {
            Logger2.warn(exception, "EndpointDiscoveryService", "Exception in verifying connectivity with registrar");
            return arraylist1;
        }
    }

    /**
     * Works on a copy of the listener so the stored instance stays unchanged; the copy's device is
     * replaced by the registrar's current entry for the same uuid when one exists.
     */
    public final void invokeCallbackForDevice(DeviceListener endpointdiscoverylistener, DiscoveryFilter discoveryfilter, int i, List list) {
        DeviceListener endpointdiscoverylistener1 = endpointdiscoverylistener.copy();
        Device device = DeviceNames.findDeviceByUuid(endpointdiscoverylistener1.device.uuid);
        if (device == null)
            Logger2.info("WhisperLinkUtil", "Cannot refresh device " + DeviceNames.describeDevice(endpointdiscoverylistener1.device) + " as it is not present in Registrar.", null);
        else
            endpointdiscoverylistener1.device = device;
        // The task receives the kind (1 from notifyListeners, 2 from searchComplete), the service
        // list, and both the copy and the original listener.
        DeviceRefreshTask devicerefreshtask = new DeviceRefreshTask(this, i, endpointdiscoverylistener1, discoveryfilter, list, endpointdiscoverylistener);
        CallbackConnectionCache cache = callbackCache;
        CallbackConnection callbackconnection = cache.getConnection(endpointdiscoverylistener1);
        // 1: dispatched, 2: rejected by the executor, 3: no connection for the callback
        int result;
        if (callbackconnection != null) {
            try {
                callbackconnection.executor.execute(new CallbackInvoker(cache, endpointdiscoverylistener1, devicerefreshtask, callbackconnection, 1));
                result = 1;
            } catch (RejectedExecutionException r) {
                Logger2.debug(null, "CallbackConnectionCache",
                        "couldn't invoke callback on executor. reason: " + r.getMessage());
                result = 2;
            }
        } else {
            Logger2.debug(null, "CallbackConnectionCache",
                    "No callback data found when trying to invoke callback: " +
                            DeviceNames.describeListener(endpointdiscoverylistener1));
            result = 3;
        }
        // A listener with no connection is dropped from the filter using the original instance,
        // which is the one filterRegistry holds; a rejected dispatch is only logged and the
        // listener stays subscribed.
        if (result == 3) {
            unsubscribe(discoveryfilter, endpointdiscoverylistener);
        } else if (result == 2) {
            Logger2.error("EndpointDiscoveryService", "RejectedExecutionException when invokeCachedCallbackForDevice for " + DeviceNames.describeListener(endpointdiscoverylistener), null);
        }
    }

    /**
     * The boxed cloudOnly flag must be non-null since it is unboxed. A cloud-only filter rejects a
     * device that lacks a "cloud" channel unless DeviceNames.getDeviceRank returns 1337, and an
     * anyAccount filter rejects any device whose rank is not 1337; a rejection returns early
     * without the channel fields set below.
     */
    public final FilterResult filterDevice(DiscoveryFilter discoveryfilter, Device device, List list, boolean flag) {
        if (discoveryfilter.cloudOnly.booleanValue()) {
            if (discoveryfilter.cloudOnly.booleanValue() && !device.channels.containsKey("cloud"))
                if (1337 != DeviceNames.getDeviceRank(device, localDevice))
                    return new FilterResult(4);
        } else if (discoveryfilter.anyAccount && 1337 != DeviceNames.getDeviceRank(device, localDevice))
            return new FilterResult(4);
        // No "Channels" parameter means every channel of the device matches.
        List list1 = DiscoveryFilter.parseChannels((String) discoveryfilter.params.get("Channels"));
        ArrayList arraylist;
        if (list1.isEmpty()) {
            arraylist = new ArrayList(device.channels.keySet());
        } else {
            // Walking backward keeps indices of unvisited elements valid while removing requested
            // channels the device lacks, so matching keeps the requested order.
            arraylist = new ArrayList(list1);
            for (int j = arraylist.size() - 1; j >= 0; j--)
                if (!device.channels.containsKey(arraylist.get(j)))
                    arraylist.remove(j);
            // Moves the first matching channel to the head of the requested list; requested [a, b,
            // c] with device channels b and c gives matching [b, c] and requested [b, a, c].
            if (list1.size() > 1 && !arraylist.isEmpty()) {
                list1.remove(arraylist.get(0));
                list1.add(0, arraylist.get(0));
            }
        }
        FilterResult filterresult = new FilterResult(4);
        filterresult.matches = true;
        filterresult.requestedChannels = list1;
        filterresult.matchingChannels = arraylist;
        // remainingChannels is the matching list minus channels named in list; matching [b, c]
        // with list [c] leaves [b].
        if (flag) {
            ArrayList remaining = new ArrayList(arraylist);
            filterresult.remainingChannels = remaining;
            for (int i = remaining.size() - 1; i >= 0; i--)
                if (list.contains(((ArrayList) filterresult.remainingChannels).get(i)))
                    ((ArrayList) filterresult.remainingChannels).remove(i);

        }
        return filterresult;
    }

    /**
     * For each filter, a copy of its cached list is edited by the updates, then pushed only if
     * something changed. The filterRegistry lock keeps subscribe and refresh from replacing lists
     * mid-pass, and every filter in listenerMap needs a serviceMap entry, because addAll would
     * fail on a missing one.
     */
    public final void notifyFilterChanges(ArrayList arraylist) {
        synchronized (filterRegistry) {
            for (DiscoveryFilter discoveryfilter : (Set<DiscoveryFilter>) ((ConcurrentHashMap) filterRegistry.listenerMap).keySet()) {
                ArrayList arraylist1 = new ArrayList();
                arraylist1.addAll((List) ((ConcurrentHashMap) filterRegistry.serviceMap).get(discoveryfilter));
                // Holds services that are re-added for devices that were already listed; they are
                // sent in a second notification.
                ArrayList arraylist2 = new ArrayList();
                boolean flag = false;
                int k = 0;
                int l = arraylist.size();
                while (k < l) {
                    ServiceUpdate serviceupdate = (ServiceUpdate) arraylist.get(k);
                    k++;
                    Map map = serviceupdate.removed;
                    if (map == null)
                        map = Collections.EMPTY_MAP;
                    // A removal for the filter's type drops the device and counts as a change only
                    // if it was listed.
                    if (map.containsKey(discoveryfilter.getServiceType())) {
                        flag |= removeByUuid(serviceupdate.record.device.uuid, arraylist1) != null;
                        continue;
                    }
                    Map map1 = serviceupdate.descriptions;
                    if (map1 == null)
                        map1 = Collections.EMPTY_MAP;
                    ServiceDescription servicedescription = (ServiceDescription) map1.get(discoveryfilter.getServiceType());
                    FilterResult filterresult1;
                    boolean flag1;
                    if (servicedescription == null) {
                        // Without a description for the type, a partial update with no channels is
                        // skipped unless it excludes the type; full updates always go on to look
                        // up the description in the record.
                        if (!serviceupdate.fullUpdate) {
                            List list = serviceupdate.channels;
                            if (list == null)
                                list = Collections.EMPTY_LIST;
                            if (list.isEmpty()) {
                                Map map2 = serviceupdate.excluded;
                                if (map2 == null)
                                    map2 = Collections.EMPTY_MAP;
                                if (!map2.containsKey(discoveryfilter.getServiceType()))
                                    continue;
                            }
                        }
                        for (ServiceDescription servicedescription2 : (List<ServiceDescription>) serviceupdate.record.services) {
                            if (servicedescription2.serviceName.equals(discoveryfilter.getServiceType())) {
                                servicedescription = servicedescription2;
                                break;
                            }
                        }
                        if (servicedescription == null)
                            continue;
                        // The old entry is removed first; if the device no longer matches, it
                        // stays removed and the change flag comes only from that removal.
                        DiscoveredService discoveredservice = removeByUuid(serviceupdate.record.device.uuid, arraylist1);
                        boolean flag2 = discoveredservice != null;
                        flag |= flag2;
                        Device device = serviceupdate.record.device;
                        List list1 = serviceupdate.channels;
                        if (list1 == null)
                            list1 = Collections.EMPTY_LIST;
                        // Remaining channels are computed only when the device was already listed,
                        // since only that case reads them below.
                        filterresult1 = filterDevice(discoveryfilter, device, list1, discoveredservice != null);
                        flag1 = filterresult1.matches && !((ArrayList) filterresult1.matchingChannels).isEmpty();
                        if (!flag1)
                            continue;
                        DiscoveredService discoveredservice1 = new DiscoveredService(serviceupdate.record.device, servicedescription, (List) filterresult1.requestedChannels);
                        if (discoveredservice != null) {
                            // An already listed device whose remaining channels are non-empty and
                            // whose update does not exclude the type goes straight back into the
                            // list; otherwise it is deferred to the second notification.
                            if (!((ArrayList) filterresult1.remainingChannels).isEmpty()) {
                                Map map3 = serviceupdate.excluded;
                                if (map3 == null)
                                    map3 = Collections.EMPTY_MAP;
                                if (!map3.containsKey(discoveryfilter.getServiceType()))
                                    arraylist1.add(discoveredservice1);
                                else
                                    arraylist2.add(discoveredservice1);
                            } else
                                arraylist2.add(discoveredservice1);
                        } else
                            arraylist1.add(discoveredservice1);
                    } else {
                        // With a description present, the entry is always rebuilt: old one
                        // removed, new one added only if the device still matches.
                        flag |= removeByUuid(serviceupdate.record.device.uuid, arraylist1) != null;
                        Device device1 = serviceupdate.record.device;
                        List list2 = serviceupdate.channels;
                        if (list2 == null)
                            list2 = Collections.EMPTY_LIST;
                        filterresult1 = filterDevice(discoveryfilter, device1, list2, false);
                        flag1 = filterresult1.matches && !((ArrayList) filterresult1.matchingChannels).isEmpty();
                        if (!flag1)
                            continue;
                        arraylist1.add(new DiscoveredService(serviceupdate.record.device, servicedescription, (List) filterresult1.requestedChannels));
                    }
                    // Reached only after a service was added to one of the two lists.
                    flag = true;
                }
                if (!flag)
                    continue;
                // With deferred services, listeners first get a copy without them and then the
                // full list, so those devices disappear and reappear; serviceMap ends holding the
                // full list.
                if (!arraylist2.isEmpty()) {
                    ArrayList arraylist3 = new ArrayList();
                    arraylist3.addAll(arraylist1);
                    notifyListeners(discoveryfilter, arraylist3);
                    arraylist1.addAll(arraylist2);
                }
                notifyListeners(discoveryfilter, arraylist1);
            }
        }
    }

    /**
     * The list is stored as the filter's cache before listeners are checked, so the cache updates
     * even when no listener is registered; the same list object is stored, not a copy.
     */
    public final void notifyListeners(DiscoveryFilter discoveryfilter, List services) {
        FilterRegistry fr = filterRegistry;
        ((ConcurrentHashMap) fr.serviceMap).put(discoveryfilter, services);
        List list = (List) ((ConcurrentHashMap) fr.listenerMap).get(discoveryfilter);
        if (list == null)
            list = Collections.EMPTY_LIST;
        if (list.isEmpty()) {
            Logger2.error("EndpointDiscoveryService", "There is no callback for filter:" + discoveryfilter, null);
            return;
        }
        Logger2.info("EndpointDiscoveryService", String.format("Listener count for %s is %d", new Object[] {
            discoveryfilter, Integer.valueOf(list.size())
        }), null);
        // Each listener is dispatched with kind 1 and the same list; a listener without a
        // connection is unsubscribed inside invokeCallbackForDevice.
        for (DeviceListener callback : (List<DeviceListener>) list) {
            invokeCallbackForDevice(callback, discoveryfilter, 1, services);
        }
    }

    /**
     * Returns true only when the filter is timed (has Proximity or at least one transport) and the
     * callback is already registered for it; null arguments, untimed filters and unknown pairs
     * return false.
     */
    public final boolean refresh(Map map, DeviceListener callback) {
        Logger2.debug(null, "EndpointDiscoveryService", String.format("refresh: %s", new Object[] {
            map
        }));
        if (map == null) {
            ArgumentChecks.fail("filter cannot be null.");
            return false;
        }
        if (callback == null) {
            ArgumentChecks.fail("callback cannot be null.");
            return false;
        }
        DiscoveryFilter filter = new DiscoveryFilter(map);
        if (!filter.params.containsKey("Proximity")) {
            List list = filter.getTransports();
            if (list == null || list.isEmpty()) {
                Logger2.info("EndpointDiscoveryService", "Skip refresh. Not a timed search", null);
                return false;
            }
        }
        synchronized (((DiscoveryManager) registrar.discoveryManager.fallback).ready) {
            synchronized (filterRegistry) {
                List list1 = (List) ((ConcurrentHashMap) filterRegistry.listenerMap).get(filter);
                if ((list1 == null ? Collections.EMPTY_LIST : list1).contains(callback)) {
                    ((ConcurrentHashMap) filterRegistry.serviceMap).remove(filter);
                    turnOnTimedSearch(filter, callback);
                    notifyListeners(filter, getServicesForFilter(filter));
                    return true;
                }
                Logger2.info("EndpointDiscoveryService", "Skip refresh. Do not know the filter/callback", null);
            }
            return false;
        }
    }

    /**
     * Taking the filterRegistry lock keeps the change from landing while notifyFilterChanges is
     * filtering devices.
     */
    public final void setLocalDevice(Device device) {
        synchronized (filterRegistry) {
            localDevice = device;
        }
    }

    /**
     * A null id means every explorer finished: all entries lose all explorers, and
     * activeExplorerIds is left as is. A non-null id not in activeExplorerIds returns without
     * touching any entry. An entry with explorers [a, b] survives searchComplete("a") and fires
     * after searchComplete("b").
     */
    public final void searchComplete(String s) {
        ArrayList arraylist = new ArrayList();
        synchronized (activeExplorerIds) {
            if (s == null || activeExplorerIds.remove(s)) {
                Object aobj[] = new Object[2];
                aobj[0] = s;
                aobj[1] = activeExplorerIds;
                Logger2.info("EndpointDiscoveryService", String.format("searchComplete with %s, refreshingExplorerIds is now: %s", aobj), null);
                Iterator iterator = refreshEntries.iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    RefreshEntry refreshentry = (RefreshEntry) iterator.next();
                    if (s == null)
                        refreshentry.activeExplorers.clear();
                    else
                        refreshentry.activeExplorers.remove(s);
                    Object aobj1[] = new Object[2];
                    aobj1[0] = refreshentry.activeExplorers;
                    aobj1[1] = refreshentry.filter;
                    Logger2.info("EndpointDiscoveryService", String.format("updated activeExplorerIds to %s for filter %s", aobj1), null);
                    if (refreshentry.activeExplorers.isEmpty()) {
                        arraylist.add(refreshentry);
                        iterator.remove();
                    }
                } while (true);
            } else { return; }

        }

        // Dispatch happens after the synchronized block, so activeExplorerIds is not held while
        // invokeCallbackForDevice runs or calls unsubscribe; each entry fires with kind 2 and a
        // null list.
        Iterator iterator1 = arraylist.iterator();

        RefreshEntry refreshentry1;

        while (iterator1.hasNext()) {
            refreshentry1 = (RefreshEntry) iterator1.next();
            invokeCallbackForDevice(refreshentry1.listener, refreshentry1.filter, 2, null);
        }
    }

    /**
     * A filter whose requested channels are non-empty and include none of EXCLUDED_CHANNELS
     * returns early, since removeAll reports whether anything was removed.
     */
    public final void activateAnyAccountSearch(DiscoveryFilter discoveryfilter) {
        List list = DiscoveryFilter.parseChannels((String) discoveryfilter.params.get("Channels"));
        boolean flag = true;
        Logger2.info("FilterMatcher", String.format("isActiveSearchOnly gets channels: %s", new Object[] {
            list
        }), null);
        if (list != null && !list.isEmpty() && !list.removeAll(DiscoveryFilter.EXCLUDED_CHANNELS)) {
            Logger2.info("EndpointDiscoveryService", "skip passive all account search: " + discoveryfilter, null);
            return;
        }
        synchronized (filterRegistry) {
            // flag stays true only if some registered filter has anyAccount unset
            Iterator iterator1 = ((ConcurrentHashMap) filterRegistry.listenerMap).keySet().iterator();
            do {
                if (!iterator1.hasNext()) {
                    flag = false;
                    break;
                }
            } while (((DiscoveryFilter) iterator1.next()).anyAccount);
        }
        Logger2.info("EndpointDiscoveryService", "turnOnAnyAccountSearch, any account: " + flag, null);
        // The task is built only when flag is true.
        if (flag)
            TaskScheduler.schedule("EndpointDiscoveryService_acctOn", new AccountSearchTask(this, flag, 2));
    }

    /**
     * A filter is timed when it has a Proximity parameter or at least one transport, the same test
     * refresh applies; a filter with Proximity but no transports still schedules the task with an
     * empty explorer list.
     */
    public final void turnOnTimedSearch(DiscoveryFilter discoveryfilter, DeviceListener devicelistener) {
        boolean flag = true;
        if (!discoveryfilter.params.containsKey("Proximity")) {
            List list = discoveryfilter.getTransports();
            if (list == null || list.isEmpty())
                flag = false;
        }
        List list1 = discoveryfilter.getTransports();
        Object aobj2[] = new Object[3];
        aobj2[0] = discoveryfilter;
        aobj2[1] = Boolean.valueOf(flag);
        aobj2[2] = list1;
        Logger2.info("EndpointDiscoveryService", String.format("turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s", aobj2), null);
        if (!flag && (list1 == null || list1.isEmpty()))
            return;
        List list2;
        if (list1 != null && !list1.isEmpty()) {
            list2 = new ArrayList(list1.size());
            String s;
            // The update clause adds each element after the body assigns it, so transports are
            // normalized in their original order.
            for (Iterator iterator2 = list1.iterator(); iterator2.hasNext(); list2.add(CastUtils.normalizeTransport(s)))
                s = (String) iterator2.next();

        } else {
            list2 = Collections.EMPTY_LIST;
        }
        // Gives the explorer ids a fresh list for the scheduled task, separate from the list built
        // above.
        ArrayList arraylist = new ArrayList(list2);
        synchronized (activeExplorerIds) {
            // Explorer ids are added without duplicates, so a transport shared by several filters
            // is tracked once.
            for (Iterator iterator = arraylist.iterator(); iterator.hasNext();) {
                String s1 = (String) iterator.next();
                if (!activeExplorerIds.contains(s1))
                    activeExplorerIds.add(s1);
            }

        }
        // Runs later through the named scheduler, not on the caller's thread.
        TaskScheduler.schedule("EndpointDiscoveryService_tmdOn", new CallbackInvoker(devicelistener, this, discoveryfilter, arraylist));
    }

    /**
     * Each call builds a new processor bound to this service instance.
     */
    @Override
    public final ServiceProcessor getProcessor() {
        ServiceProcessorImpl processor = new ServiceProcessorImpl(18);
        processor.service = this;
        return processor;
    }

    @Override
    public final Object getServiceImplementation() {
        return this;
    }

    /**
     * Matches the class used when listeners are registered in addCallbackListener.
     */
    @Override
    public final Class[] getListenerClasses() {
        return (new Class[] {
            ServiceListener.class
        });
    }

    /**
     * Same shared instance on every call.
     */
    @Override
    public final ServiceDescription getDescription() {
        return ENDPOINT_ATTRIBUTE;
    }
}
