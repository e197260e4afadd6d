package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.thrift.TException;

/**
 * Registrar service implementation. It keeps, looks up and filters ServiceDescription
 * and DeviceEntry objects held in the DeviceStore, and drives the discovery manager.
 */
public final class ServiceRegistryImpl extends BaseService implements RegistrarInterface
{
  /**
   * Services parsed from whisperplay.xml, keyed by service id.
   */
  public ConcurrentHashMap whisperPlayServices;

  public ConcurrentHashMap systemServices;
  public ConcurrentHashMap registeredServices;
  
  public ConcurrentHashMap serviceCallbacks;
  public ConcurrentHashMap serviceEntries;
  public HashSet activeServiceIds;
  
  public DeviceStore deviceStore;
  public DiscoveryManager discoveryManager;
  public ConnectionManager2 serviceDiscoveryHelper;
  public CallbackConnectionCache callbackCache;

  public boolean started;

  public EndpointDiscoveryService serviceAnnouncer;
  
  
  /**
   * Guards callbackIdCounter, and is also the object passed to addCallback in addListener.
   */
  public static final CompatImplLegacy callbackIdLock = new CompatImplLegacy(29);
  public static volatile long callbackIdCounter = 0L;

  /**
   * Default service descriptor -- used when user does not provide a service descriptor
   */
  public static final ServiceDescription defaultDescription = DeviceNames.getDefaultDescription();
  
  /**
   * Template based on which registered callbacks will be created
   */
  public static final ServiceDescription callbackTemplate = new ServiceDescription();

  
  static {
      // Starting values for callback descriptions; registerCallback then sets accessLevel and
      // version from its arguments.
      callbackTemplate.accessLevel = 1;
      callbackTemplate.version = 1;
  }
  
  /**
   * List of connectivity channels that we do not need to send a device found callback for.
   */
  public static final HashSet CONNECTIVITY_CHANNELS = new HashSet();
  
  static {
      CONNECTIVITY_CHANNELS.add("inet");
      CONNECTIVITY_CHANNELS.add("cloud");
  }    

  /**
   * Gets a device given a uuid from the device store.
   * 
   * @return DeviceResult holding the device, the local device and the store status
   */
  @Override
  public final DeviceResult getDeviceByUuidSafe(String uuid) {
	  return getDeviceForUuid(1, uuid);
  }

  /**
   * Gets a device given a uuid from the background discovery manager.
   */
  public final DeviceResult getBackgroundDeviceForUuid(String uuid) {
	  return getDeviceForUuid(2, uuid);
  }
  
  public final DeviceResult getDeviceForUuid(int source, String uuid) {
	try {
	  DeviceResult result = new DeviceResult();
	  Device localDevice = DeviceNames.getLocalDevice();    	
	  result.resultCode = 0;
	  result.isSet[0] = true;
	  result.localDevice = localDevice;

	  Device d;

	  // source is mapped through StringUtils.ordinal before the switch. Any value that maps to
	  // neither 0 nor 1 leaves the result device null, with resultCode still 0.
	  switch (StringUtils.ordinal(source)) {
		case 0:
			d = this.getDeviceOrThrow(uuid);
			break;
		case 1:
			BackgroundDiscoveryExplorer background = (BackgroundDiscoveryExplorer) ((DiscoveryManager) this.discoveryManager.delegate).store;
			d = null;
			// devicesByUuid is used as a plain HashMap, so both the lookup and building the Device
			// from the cached entry happen under background.lock.
			synchronized (background.lock) {
				CachedDevice cached = (CachedDevice) ((HashMap) background.devicesByUuid).get(uuid);
				if (cached != null) {
					d = new Device(cached.device);
				}
			}
			// Only the background source throws here on a miss; the store source throws from
			// getDeviceOrThrow.
			if (d == null) throw new TException(StringFormat.concat("No device in DM2 with uuid=", uuid));
			break;
		default:
			d = null;
			break;
	  }

	  result.device = d;
	  result.status = this.deviceStore.getStatus();

	  return result;
	} catch (Throwable thrown) {
	  // Rethrown as is, so a missing device reaches the caller as the TException raised above.
	  throw sneakyThrow(thrown);
	}
  }
    
  /**
   * Returns all devices both connected and disconnected from {@link DeviceStore}
   * 
   * @return all connected and disconnected devices
   */
  public final ArrayList getAllDevices() 
  {
	  DeviceStore store = deviceStore;
	  // Entries are read under the store lock, so the list reflects a single state of the store.
	  synchronized (store) {
	      ArrayList deviceRecords = new ArrayList();
	      for (DeviceEntry deviceEntry : (Collection<DeviceEntry>) store.entries.values()) {
	        Device device = deviceEntry.getDevice();
	        ArrayList services = deviceEntry.getServices();
	        ServiceRecord serviceRecord = new ServiceRecord(device, services);
	        deviceRecords.add(serviceRecord);
	      }

	      return deviceRecords;
	  }
  }
  
  /**
   * Gets the devices that match the query.
   * 
   * @return list of devices that match the search criteria.  Can be an empty list
   */
  @Override
  public final ArrayList findDevicesFor(DeviceQuery deviceQuery) {
	  if (deviceQuery == null) deviceQuery = new EmptyQuery(null);

	  // Only a query with isSet[0] and complete set resolves beyond cached data. Any other query,
	  // including a null one, uses cached data only.
	  boolean immediate = deviceQuery.isSet[0] && deviceQuery.complete;

	  DeviceStore store = this.deviceStore;
	  String sid = deviceQuery.serviceId;
	  boolean cachedOnly = !immediate;
	  ArrayList results;

	  // The store lock keeps entries stable while it is iterated.
	  synchronized (store) {
		  results = new ArrayList();
		  for (Map.Entry entry : (Set<Map.Entry>) store.entries.entrySet()) {
			  DeviceEntry deviceEntry = (DeviceEntry) entry.getValue();
			  Device device = deviceEntry.resolveDevice(cachedOnly);
			  if (device == null) continue;

			  // Without a service id every device matches.
			  if (StringUtils2.isNullOrEmpty(sid)) {
				  results.add(device);
				  continue;
			  }

			  ServiceDescription service = deviceEntry.resolveService(sid, cachedOnly);
			  // With a service id, a device is kept only if the service resolves and its access
			  // level admits the local device.
			  if (service != null && DeviceNames.isAccessible(service, DeviceNames.accessLevelOf(device, DeviceNames.getLocalDevice()))) {
				  results.add(device);
			  }
		  }
	  }
    
	  return results;
  }
  
  /**
   * Looks up a single service on the device of the request.
   * 
   * @param request device and service id to look up
   * @return list with the service, or an empty list
   * @throws TException if the request has no device
   */
  @Override
  public final ArrayList getServiceOnDevice(DeviceQuery request) throws TException 
  {
	  	Device device = request.device;
	    if (device == null) throw new TException("Device cannot be null");

	    ArrayList result = new ArrayList(1);
	    String uuid = device.uuid;
	    ServiceDescription service = deviceStore.getService(uuid, request.serviceId);

	    if (service != null) result.add(service);
	    else Logger2.debug("RegistrarService", StringUtils.builder("service can't be found on device=", uuid, ", sid=").append(request.serviceId).toString(), null);

	    return result;
  }

  /**
   * Returns the services stored for the device. For the local device the
   * programmatically registered services are added; for other devices the
   * stored services are filtered.
   */
  @Override
  public final List getServicesOnDevice(Device device) 
  {
      List result = deviceStore.getServices(device.uuid);
      
      // The local device gets the programmatically registered services appended and is not
      // filtered. Other devices get their stored services filtered.
      if (DeviceNames.isLocalDevice(device)) {	    	  
    	  result.addAll(registeredServices.values());
      } else {
    	  result = DeviceStore.filterServices(device, result);
      }
      
      return result;
  }

  /**
   * Removes the callback
   * @param callbackRecord DeviceListener registered by calling registerCallback
   */
  @Override
  public final void onListenerRemoved(DeviceListener callbackRecord) 
  {
      removeCallbackById(callbackRecord.description.serviceId);
  }

  @Override
  public final Object asObject() 
  {
	  return this;
  }
  
  /**
   * Create a device listener and return the device listener to client
   * Later we can and should use this device listener to 'unregister' the callback
   */
  @Override
  public final DeviceListener registerCallback(String appId, String channel, int accessLevel, short version, int security) 
  {
      ArrayList channels = new ArrayList();
      channels.add(channel);

      ServiceDescription desc = new ServiceDescription(callbackTemplate);
      StringBuilder name = new StringBuilder("wlink_cb_");
      long callbackId;
      synchronized (callbackIdLock) {
          callbackId = callbackIdCounter;
          callbackIdCounter += 1L;
      }
      // Ids come from a counter advanced under callbackIdLock, so each call gets a distinct
      // number. Example: counter 7 and appId "foo" give "wlink_cb_7_foo"; a null or empty appId
      // gives "wlink_cb_7".
      desc.serviceId = name.append(callbackId).append(StringUtils2.isNullOrEmpty(appId) ? "" : StringFormat.concat("_", appId)).toString();

      desc.accessLevel = accessLevel;
      // Each isSet slot is marked right after the field assigned before it.
      boolean[] isSet = desc.isSet;
      isSet[0] = true;
      desc.version = version;
      isSet[3] = true;
      desc.security = security;
      isSet[1] = true;

      // Callbacks are recorded in serviceEntries and on the local device like services;
      // removeCallbackById undoes both.
      storeServiceEntry(channels, desc, getCallerAppId());
      
      deviceStore.addService(desc, DeviceNames.getLocalDevice());

      DeviceListener listener = new DeviceListener(desc, DeviceNames.getLocalDevice());
      listener.channel = channel;

      return listener;
  }
  
  /**
   * 
   * @param value Entry Unique for each callbacks.
   */
  public final void removeCallbackById(String value) 
  {
      // Removes the entry from serviceEntries and from the local device entry. The device store
      // part runs under the store lock, like the other DeviceStore accesses here.
      serviceEntries.remove(value);

      DeviceStore store = this.deviceStore;
      String localUuid = DeviceNames.getLocalUuid();
      synchronized (store) {
          store.getEntry(localUuid).removeService(value);
      }
  }
  
  /**
   * Registers a client callback that is invoked by the service to forward notification.
   * @param l
   */
  @Override
  public final void addListener(DeviceListener l) {
      try {
          callbackCache.addCallback(l, callbackIdLock, ServiceListener2.class);
      } catch (IllegalArgumentException e) {
          Logger2.warn("RegistrarService", "Illegal add listener argument: " +
              DeviceNames.describeCallback(l) + " Reason:" + e.getMessage(), null);
      }
  }

  /**
   * Removes the client callback so that it will not be invoked upon state changes.
   * 
   * @param l
   */
  @Override
  public final void removeListener(DeviceListener l) 
  {
      try {
          callbackCache.removeCallback(l);
      } catch (IllegalArgumentException e) {
          Logger2.warn("RegistrarService", "Illegal remove listener argument: " +
              DeviceNames.describeCallback(l) + " Reason:" + e.getMessage(), null);
      }
  }

  /**
   * List of client methods that are invoked upon changes.
   */
  @Override
  public final Class[] getListenerTypes() 
  {
      return new Class[] { ServiceListener2.class, ServiceListener.class };
  }
  
  /**
   * Verifies the connections to the given devices.
   * 
   * @param deviceIds devices to verify
   */
  @Override
  public final void verifyConnectivity(List deviceIds) 
  {
      try {
          discoveryManager.verifyConnectivity(deviceIds);
      } catch (Exception e) {
          Logger2.error(e, "RegistrarService", "Exception in Connectivity Verifier");
      }
  }

  /**
   * Returns the default service info in case the device does not declare it.
   */
  @Override
  public final ServiceDescription getDefaultService() 
  {
      return defaultDescription;
  }
  
  /**
   * Associates data providers to a data exporter.
   * @param exportService data exporter
   * @param dataProviders list of data providers
   */
  public final void associateDataExporter(ServiceDescription exportService, List dataProviders) {
    RegistrarStore store;
    
    store = RegistrarStore.getInstance();
    
    Logger2.info(null, "RegistrarStore", "Associate data exporter :" + exportService);
    
    // Each provider is also mapped back to this exporter. A provider already mapped to another
    // exporter is moved to this one in providerExporters. A null argument ends in
    // ArgumentChecks.fail.
    if (dataProviders != null && exportService != null) {
        ((HashMap) store.exporterProviders).put(exportService, dataProviders);
        
        for (Iterator iter = dataProviders.iterator(); iter.hasNext(); ) {
            String p = (String)iter.next();
            
            Logger2.info(null, "RegistrarStore", "Adding data provider :" + p);
            ((HashMap) store.providerExporters).put(p, exportService); 
        }
        return;
    }
    
    ArgumentChecks.fail("Data Provider or Data Exporter cannot be null");
  }

  /**
   * @param exportService data exporter
   */
  public final void removeDataExporter(ServiceDescription exportService) 
  {
    RegistrarStore store;
    
    store = RegistrarStore.getInstance();
    
    Logger2.info(null, "RegistrarStore", "removeDataExporter :" + exportService);
    
    HashMap exporters = (HashMap) store.exporterProviders;
    // The exporter must have been associated first; for an unknown exporter dataProviders is null.
    List dataProviders = (List)exporters.get(exportService);
    for (Iterator iter = dataProviders.iterator(); iter.hasNext(); ) {
        String uri = (String)iter.next();
        
        ((HashMap) store.providerExporters).remove(uri); 
    }
    
    exporters.remove(exportService);
  }
  
  /**
   * Gets a channel to the registered service with the given service id.
   * @return channel to the service, or null
   * @param serviceId of the ServiceDescription
   */
  public final ServiceChannel getServiceChannel(String serviceId) 
  {
      ServiceChannel serviceTransport = null;
      ServiceDescription serviceDescription = null;
      ServiceRecord2 serviceWrapper = null;
      Channel wlink = null;

      serviceWrapper = (ServiceRecord2)serviceEntries.get(serviceId);
      if (serviceWrapper == null) {
          Logger2.error(null, "RegistrarService", "Service Id is not registered :" + serviceId);
          return null;
      }
      
      serviceDescription = serviceWrapper.description;
      
      final boolean localConnectionAllowed = serviceWrapper.localConnectionAllowed;
      // When local connections are allowed, the in-memory channel is tried first.
      if (localConnectionAllowed) {
          wlink = ChannelManager.getInstance().getChannel(null, "memory");
      }
      
      // Without a local connection, take the channel from the registered channel names.
      if (null == wlink) {
          
          List channelNameList = serviceWrapper.channels;
          // The loop does not stop early, so the channel for the last name in the list is the one
          // kept.
          for (Iterator iter = channelNameList.iterator(); iter.hasNext(); ) {
              String uri = (String)iter.next();
              
              wlink = ChannelManager.getInstance().getChannel(null, uri);
          }
      }

      Logger2.debug("RegistrarService", "Obtained internal channel :".concat(wlink.describe()), null);
      // The ALTERNATE_TRANSPORT flag selects which transport is opened.
      if (AtomicHelper.hasFlag(serviceDescription.security, ServiceFlags.ALTERNATE_TRANSPORT)) {
    	  serviceTransport = wlink.openAlternateTransport(0, serviceId);
      } else {
    	  serviceTransport = wlink.openTransport(0, serviceId);
      }
    
      // A transport that is not a ServiceTransport is wrapped before return. When the service has
      // SECURE set and the security feature exists, AuthHandler is initialized and null is
      // returned instead.
      if ((serviceTransport instanceof ServiceTransport) == false) {
          
          Logger2.debug("RegistrarService", "Wrapping internal transport for: " + serviceDescription, null);
          
          boolean svcHasSecurity = AtomicHelper.hasFlag(serviceDescription.security, ServiceFlags.SECURE);
          boolean securitySupported = ChannelManager.getInstance().hasFeature(SecurityFeature.class);
          
          if (svcHasSecurity && securitySupported) {
              ChannelManager.getInstance().getFeature(SecurityFeature.class);
              AuthHandler.init();
              return null;
          }
          
          return new WhisperLinkTransport(serviceTransport, null, null, null, null, true, null, null, true, null, 0, null, null, null);
      }
      
      return serviceTransport;
  }

  
  /**
   * Registers a service in this service registry; this will allow other services to find the service through discovery
   *
   * @param description of the service
   * @param channelNameList list of channel names
   * @return description of the service that was registered
   * @throws TException
   */
  public final ServiceDescription registerService(ServiceDescription description, List channelNameList) throws TException 
  {
	  if (description == null) {
	      throw new TException("Cannot register null service description");
	  }
	  // Taken by system services
	  if (systemServices.containsKey(description.serviceId)) {
	      throw new TException("Cannot register taken system service names. Service name :" + description.serviceId);
	  }
	  if(DeviceNames.isCallbackService(description)){
		  throw new TException("Cannot register service with callback name. Service name :" + description.serviceId);
	  }
	  // Cannot support security on service when ChannelManager doesn't have security feature
	  int accessLevel = description.accessLevel;
	  // Security is needed when any security flag is set or when accessLevel is outside 0..2.
	  // Example: accessLevel 3 with security 0 still requires SecurityFeature.
	  boolean needsSecurity = description.security != 0
	      || (accessLevel != 0 && accessLevel != 1 && accessLevel != 2);
	  if (needsSecurity && (ChannelManager.getInstance().hasFeature(SecurityFeature.class) == false))
	  {
	      throw new TException("Security not supported, cannot register service requiring Security");
	  }

	  if (whisperPlayServices.containsKey(description.serviceId)) {
	      ServiceEntry sentry = (ServiceEntry)whisperPlayServices.get(description.serviceId);
	    ServiceDescription whisperPlayService = null;
    
      String callerAppId = getCallerAppId();
      boolean hasSameId = false;
      // A null caller app id never matches, so such a caller cannot register a service parsed from
      // whisperplay.xml.
      if (null != callerAppId)
      {
        hasSameId = callerAppId.equals(sentry.appId);
      }
    
    if (hasSameId) {
    	whisperPlayService = sentry.toDescription();
    } else {
    	throw new TException("Can't register service, caller registering the service is different from the service parsed from " + "whisperplay.xml");
    }
    
    // A whisperplay service is stored with the parsed entry's description and appId, not the ones
    // passed in. It is not added to registeredServices.
    storeServiceEntry(channelNameList, whisperPlayService, sentry.appId);
    // Wakes threads waiting on this entry's monitor once its service entry is in place.
    synchronized(sentry) {
      sentry.notifyAll();
      return whisperPlayService;
    }
	  }
	  // Only services outside whisperplay.xml get their metadata tagged.
	  description.metadata = DeviceNames.tagOrigin(description.metadata, "RegistrarService");
	  registeredServices.put(description.serviceId, description); 
	  
	  storeServiceEntry(channelNameList, description, getCallerAppId());
	  
	  return description;
  }
  
  /**
   * @param channelNameList
   * @param description
   * @param appId package registering the service
   */
  public final void storeServiceEntry(List channelNameList, ServiceDescription description, String appId) {
      Logger2.info(null, "RegistrarService", StringUtils.concat("Registering service ", description.serviceId, " from package ", appId));
      
      ConcurrentHashMap entries = this.serviceEntries;
      String sid = description.serviceId;

      // A local connection is allowed when the service is registered on the memory channel.
      boolean allowLocalConnection;
      // Any channel named "memory" allows local connections; an empty list leaves it false.
      // channelNameList must not be null.
      Iterator iter = channelNameList.iterator();
      while (true) {
          if (!iter.hasNext()) {
              allowLocalConnection = false;
              break;
          }
          if (((String) iter.next()).equals("memory")) {
              allowLocalConnection = true;
              break;
          }
      }
      
      ServiceRecord2 wrapper = null;
      wrapper = new ServiceRecord2();
      wrapper.description = description;
      wrapper.channels = channelNameList;
      wrapper.localConnectionAllowed = allowLocalConnection;
      wrapper.appId = appId;
      
      // Registered for future refs
      entries.put(sid, wrapper);
  }

  /**
   * Deregisters service from the service registry
   * @param description service description
   */
  @Override
  public final void deRegisterService(ServiceDescription description) 
  {
	  String sid = null;		  
	  Device d = DeviceNames.getLocalDevice();
	  
	  if ((d != null) && (description != null)) {
		  sid = description.serviceId;
		  
		  Logger2.info(null, "RegistrarService", "Trying to deRegister " + sid);
		  
		  // Don't allow unregistering system service.
		  if (this.systemServices.containsKey(sid)) {	    
			  Logger2.debug("RegistrarService", "Don't deregister system service=" + sid, null);
			  return ;
		  }
		  
		  // activeServiceIds is a plain HashSet, so it is guarded by its own monitor.
		  synchronized (this.activeServiceIds) {
			  this.activeServiceIds.remove(sid);
		  }
		  
		  // Remove from service entries.
		  this.registeredServices.remove(sid);
		  ServiceRecord2 wrapper = (ServiceRecord2)this.serviceEntries.remove(sid);
		  
		  Logger2.debug("RegistrarService", "remove service from discovery manager, sid=" + sid, null);
		  // Callbacks are notified only when a service entry was actually removed.
		  if (wrapper != null) {
			  this.notifyCallbacks(new ArrayPool(6, d, wrapper));
		  }	    	  

	  } else {
		  Logger2.error(null, "RegistrarService", 
			      (new StringBuilder("Invalid service input for registerServiceInternal. localDevice: "))
			      .append(d == null ? "nullDevice" : d.uuid).append(", description : ")
			      .append(description==null? "nullDescription":description.serviceId).toString());	    	    
	  }
  }
  
  /**
   * Removes the service entries and callback connections registered for the given app.
   * 
   * @param appId
   */
  public final void cleanupCallbacksForApp(String appId)
  {
      Logger2.debug("RegistrarService", "whisperlinkConsumerInit: " + appId, null);
    Set<String> keys = (Set<String>) serviceEntries.keySet();
    for(String key:keys) {
      // Matching is by substring, so appId "tv" also matches a key like "wlink_cb_3_tvx". An empty
      // appId matches every key here, because contains("") is always true. The empty check further
      // down applies only to the connection cache.
      if (!key.contains(appId)) continue;

      Logger2.debug("RegistrarService", "Cleaning up callback with id :".concat(key), null); 
      removeCallbackById(key);
    }
    
    Logger2.info(null, "RegistrarService", "Removing all callbacks for app=" + appId);
    CallbackConnectionCache cache = this.callbackCache;
    ReentrantReadWriteLock lock = (ReentrantReadWriteLock) cache.lock;
    Logger2.debug("CallbackConnectionCache", "removing device callbacks for: " + appId, null);
    if (StringUtils2.isNullOrEmpty(appId)) {
      return;
    }
    lock.writeLock().lock();
    try {
      // The keys are copied into a list first, so connections are removed without iterating the
      // live key set.
      ArrayList connectionKeys = new ArrayList(((HashMap) cache.connections).keySet());
      int size = connectionKeys.size();
      int index = 0;
      while (index < size) {
        String key = (String) connectionKeys.get(index);
        index++;
        if (key.contains(appId)) {
          cache.removeConnection(key);
        }
      }
    } finally {
      lock.writeLock().unlock();
    }
  }
  
  /**
   * Invokes every registered callback with the given notification.
   * 
   * @param messageInput
   */
  public final synchronized void notifyCallbacks(Notification messageInput)
  {
	 Set callbacks = this.callbackCache.getCallbacks();
	 
	 Logger2.debug("RegistrarService", "Invoke callback, number of callbacks=" + callbacks.size(), null);

	 for (Iterator i = callbacks.iterator(); i.hasNext();) {
		 DeviceListener callbackRecord = (DeviceListener)i.next();
		 this.callbackCache.invoke(callbackRecord, messageInput);
	 }
  }
  
  /**
   * Returns the devices of the store that have a connected device, each with its filtered services.
   * 
   * @return list of ServiceRecord
   */
  public final ArrayList getSearchExplorers() 
  {
	  DeviceStore store = this.deviceStore;
	  ArrayList connectedDevices;
	  // Lists only entries for which connectedDevice returns a device, each with its services
	  // filtered for that device.
	  synchronized (store) {
	      connectedDevices = new ArrayList();
	      for (Iterator i = store.entries.entrySet().iterator();
	          i.hasNext(); ) {
	          Map.Entry entry = (Map.Entry)i.next();
	          
	          Device d = store.connectedDevice(entry);
	          if (d == null) continue;
	          
	          ArrayList services = ((DeviceEntry)entry.getValue()).getServices();
	          ServiceRecord serviceRecord = new ServiceRecord(d, DeviceStore.filterServices(d, services));
	          connectedDevices.add(serviceRecord);
	      }
	  }
	  
	  return connectedDevices;
  }
  
  public final ArrayList getSearchExplorersList() {
    return DiscoveryManager.explorerIds();
  }
  
  /**
   * Get the app id registered for this service id
   * 
   * @param serviceId
   * @return app id
   * @throws TException
   */
  public final String getAppIdForService(String serviceId) throws TException {
      // Whisperplay entries take precedence over runtime registrations with the same id.
      ServiceEntry entry = (ServiceEntry)whisperPlayServices.get(serviceId);
      if ( null != entry ) 
      {
        return entry.appId;
      }
      ServiceRecord2 wrapper = (ServiceRecord2)serviceEntries.get(serviceId);
        if (wrapper != null) {
            return wrapper.appId;
        }
        throw new TException(StringFormat.concat("Unable to get AppId for service: ",
                serviceId));
  }
  
  /**
   * Starts a search on the given explorers.
   * 
   * @param explorerIds explorers to search on
   * @throws TException if a search on the given explorers fails
   */
  public final void searchDevices(ServiceDescription req, List explorerIds, boolean search) throws TException 
  {
    try {
        DiscoveryManager.startSearch(explorerIds, search);
    } catch (IllegalStateException e) {
        // A failure is turned into TException only for a non-null explorer list; with a null list
        // it is only logged.
        if (explorerIds != null)
            throw new TException("Search for all devices on explorers failed", e);
        else
            Logger2.info(null, "RegistrarService",
                    "Full search on SearchAll that ran into a problem on an individual explorer: " +
                    e.getMessage());
    }
  }
  
  /**
   * Starts a search on the given explorers.
   * 
   * @throws TException
   */
  public final void searchAll(ServiceDescription req, List whisperPlayExplorers) throws TException 
  {
    for (String explorer : (List<String>) whisperPlayExplorers) {

    }
    
    this.searchDevices(req, whisperPlayExplorers, true);
  
  }
  
  /**
   * Starts or stops the specified explorers.
   * 
   * @param discoverable true to start the specified explorers, false to stop
   * @param whisperPlayExplorerPrototypes explorers for setting discoverability; null for all explorers
   * @throws TException
   */
  public final void setDiscoverable(int protocols, List whisperPlayExplorerPrototypes, boolean discoverable) throws TException 
  {
	  Logger2.debug("RegistrarService", "set discoverable=" + discoverable + ", explorers=" +  (String.valueOf(whisperPlayExplorerPrototypes == null ? null : new HashSet(whisperPlayExplorerPrototypes))), null);
	  
	  try {
	      if (discoverable) {
	        List explorers = whisperPlayExplorerPrototypes;
	        // A null list applies the change to every id from DiscoveryManager.explorerIds().
	        if (explorers == null) {
	        	explorers = DiscoveryManager.explorerIds();
	        }
	        DiscoveryManager.failIfNotEmpty(DiscoveryManager.resumeExplorers(explorers, true), "Start discoverable");
	      } else {
	          List explorers = whisperPlayExplorerPrototypes;
	          // Same rule when stopping: a null list covers every explorer id.
	          if (explorers == null) {
	        	  explorers = DiscoveryManager.explorerIds();
	          }
	          
	          DiscoveryManager.failIfNotEmpty(DiscoveryManager.resumeExplorers(explorers, false), "Stop discoverable");
	      }
	    } catch (IllegalStateException e) {
	      throw new TException("Fail to change discoverability of the explorers", e);
	    }
  }
  
  /**
   * Cancels search on the given explorers
   * 
   * @param whisperPlayExplorerPrototypes list of explorers
   * @throws TException
   */
  public final void cancelSearch(ArrayList whisperPlayExplorerPrototypes) throws TException 
  {

	  try {
		  DiscoveryManager.markDiscoverable(whisperPlayExplorerPrototypes);

	  } catch (IllegalStateException e) {
	      throw new TException("Fail to cancel search on explorers", e);
	  }	  	  
  }
  
  //------------------------------------------
  // 				Power Save
  //------------------------------------------

  /**
   * Clear the "external" devices in device store, keeping the local device.
   */
  public final void clearExternalDevices() {
      DiscoveryManager manager = this.discoveryManager;
      Logger2.debug("DiscoveryManager", "clearExternalDevices()", null);
      DeviceStore store = (DeviceStore) manager.store;
      synchronized (store) {
          String localUuid = DeviceNames.getLocalUuid();
          // The local entry is removed and put back inside the same store lock, so code that also
          // locks the store never sees the map without it.
          DeviceEntry localEntry = (DeviceEntry) store.entries.remove(localUuid);
          store.entries.clear();
          store.entries.put(localUuid, localEntry);
      }
      ArrayList explorerIds = DiscoveryManager.explorerIds();
      int size = explorerIds.size();
      int index = 0;
      while (index < size) {
          Object explorerId = explorerIds.get(index);
          index++;
          Explorer explorer = DiscoveryManager.getExplorer((String) explorerId);
          if (explorer != null) {
              explorer.clearDevices();
          }
      }
  }
  
  //-------------------------------------------
  //             Foreground + background
  //-------------------------------------------
  @Override
  public final synchronized void init() 
  {
  }
  
  /**
   * Marks the registry as started and starts the explorers.
   */
  @Override
  public final synchronized void startDiscovery() 
  {
	  this.started = true;
	  this.discoveryManager.startExplorers();
  }
  
  /**
   * Announce all the services again if the service registry is started
   */
  public final synchronized void announceDiscoveryRecords() 
  {	  
	  Logger2.debug("RegistrarService", "announce discovery records: started=" + this.started + ",force=false", null);
	  // Records are re-announced only after startDiscovery and before stopRegistering.
	  if (this.started) {
		  this.discoveryManager.reAnnounceRecords();
	  }
  }

  
  /**
   * Stops all explorers and disables the inet and cloud channels.
   */
  public final void stopDiscovery() 
  {
	  Logger2.debug("RegistrarService", "stop discovery", null);
	  
	  DiscoveryManager manager = this.discoveryManager;
    
    Logger2.debug("DiscoveryManager", "Stopping explorers", null);
    // A failing explorer is logged, and the remaining explorers are still stopped.
    for (Iterator i = DiscoveryManager.allExplorers().iterator(); i.hasNext();) {
	      Explorer explorer = (Explorer)i.next();
	      if (explorer == null) continue;
	      try {
	          explorer.stop();
	      } catch (Throwable e) {
	          Logger2.debug("DiscoveryManager", "Fail to stop the explorer", e);
	      }
    }

    DiscoveryManager delegate = (DiscoveryManager) manager.delegate;
    Logger2.info(null, "DiscoveryManager2", "stop");
    // inet and cloud go into delegate.secondary, which is the same list notifyNetworkChange fills
    // when the internet is unavailable.
    synchronized (delegate.lock) {
        ((ArrayList) delegate.secondary).clear();
        ((ArrayList) delegate.secondary).add("inet");
        ((ArrayList) delegate.secondary).add("cloud");
        delegate.applyChannels();
    }

    ((ExplorerCoordinator)manager.secondary).stop();
  }
  
  /**
   * Stop for internal use.
   * Clean up for shutdown
   */
  @Override
  public final synchronized void stopRegistering() 
  {
	  Logger2.info(null, "RegistrarService", "Stopping Register Service");        
	  
	  // Clearing started stops announceDiscoveryRecords from re-announcing.
	  this.started=false;
	  
	  // Cleanup
	  this.serviceEntries.clear();
	  this.serviceDiscoveryHelper.shutdown();
	  this.callbackCache.clear();	  
  }
  
  /**
   * Hands a device found through a connection to the explorer of its single route.
   */
  public final void handleConnectedDevice(Device d, String sourceName) 
  {
	  DiscoveryManager manager = this.discoveryManager;
	  Explorer explorer = null;
	  // An incoming device needs a uuid and exactly one route. Each rejection emits its own metric
	  // and a warning.
	  if (d == null) {
		  Logger2.metric("DEVICE_FROM_CONNECTION_NULL", 1, 1.0);
		  Logger2.warn("DiscoveryManager", "Remote device is null", null);
		  return;
	  }
	  if (d.uuid == null) {
		  Logger2.metric("DEVICE_FROM_CONNECTION_NO_UUID", 1, 1.0);
		  Logger2.warn("DiscoveryManager", "Remote device has no UUID", null);
		  return;
	  }
	  if (d.routeCount() == 0) {
		  Logger2.metric("DEVICE_FROM_CONNECTION_NO_ROUTES", 1, 1.0);
		  Logger2.warn("DiscoveryManager", "Remote device has no routes :" + d.uuid, null);
		  return;
	  }
	  // Only devices with exactly one route are handed on, because the key of that single route is
	  // taken as the channel below.
	  if (d.routeCount() != 1) {
		  Logger2.metric("DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", 1, 1.0);
		  Logger2.warn("DiscoveryManager", "Remote device has multiple routes :" + DeviceNames.describeDevice(d), null);
		  return;
	  }
	  String channel = (String) d.routes.keySet().iterator().next();
	  HashSet explorers = DiscoveryManager.explorersForChannel(channel);
	  // A channel that no explorer serves ends processing with an info log only.
	  if (explorers.size() == 0) {
		  Logger2.info(null, "DiscoveryManager",
				  "Could not process device found from connection as channel :" + channel
				  + " is not related to any explorer.");
		  return;
	  }
	  // On inet prefer the mdns explorer, else the last one seen.
	  if (explorers.size() > 1 && "inet".equals(channel)) {
		  // With several explorers on inet, the loop stops at the one whose id is "mdns". If none
		  // has that id, explorer ends up as the last one iterated, and HashSet iteration order is
		  // unspecified.
		  Iterator iterator = explorers.iterator();
		  do {
			  if (!iterator.hasNext()) {
				  break;
			  }
			  explorer = (Explorer) iterator.next();
		  } while (!"mdns".equals(explorer.getId()));
	  } else {
		  explorer = (Explorer) explorers.iterator().next();
	  }
	  // The service exchange runs on the executor, not on the caller's thread.
	  TaskExecutor.execute("DiscoveryManager_SvcExchng", new ServiceExchangeTask(manager, d, explorer, sourceName, channel));
  }
  
  /**
   * Returns a device given its uuid from the local DeviceStore.
   */
  @Override
  public final Device getDeviceOrThrow(String uuid) throws TException 
  {
	  // Unlike getDeviceForUuid, a missing device is reported by throwing rather than by a null
	  // device.
	  Device device = this.deviceStore.getDevice(uuid, true);
    
      if (null == device) {
          throw new TException(StringFormat.concat("No device found with the input uuid=", uuid));
      }

      return device;
  }

  @Override
  public final ArrayList getDeviceRecords() {
	  return this.deviceStore.getRecords();
  }

  @Override
  public final Processor getProcessor() {
	  // The returned processor dispatches incoming calls to this registry.
	  ServiceProcessor processor = new ServiceProcessor(29, false);
	  processor.handler = this;
	  return processor;
  }

  /**
   * Passes the network event to the explorers and updates the channels that are unavailable.
   */
  public final void notifyNetworkChange(NetworkEvent networkEvent) {
      DiscoveryManager manager = this.discoveryManager;
      Logger2.debug("DiscoveryManager", "onNetworkEvent ".concat(networkEvent.toString()), null);
      HashSet lostChannels = new HashSet();
      Collection explorers = DiscoveryManager.allExplorers();
      DiscoveryManager delegate = (DiscoveryManager) manager.delegate;
      Logger2.debug("DiscoveryManager2", "onNetworkEvent: " + networkEvent, null);
      synchronized (delegate.lock) {
          ((ArrayList) delegate.secondary).clear();
          // No internet puts both inet and cloud in delegate.secondary. Internet without LAN puts
          // only inet. With both available the list stays empty.
          if (!networkEvent.internetAvailable) {
              ((ArrayList) delegate.secondary).add("inet");
              ((ArrayList) delegate.secondary).add("cloud");
          } else if (!networkEvent.lanAvailable) {
              ((ArrayList) delegate.secondary).add("inet");
          }
          delegate.applyChannels();
      }
      for (Explorer explorer : (Collection<Explorer>) explorers) {
          // Each explorer receives the event before its channel is checked.
          explorer.onNetworkEvent(networkEvent);
          String channel = explorer.getChannel();
          // Any channel other than cloud, inet or bt counts as lost on every event. Example:
          // internet up and LAN down marks inet explorers lost but keeps cloud ones.
          if ("cloud".equals(channel) ? !networkEvent.internetAvailable
                  : "inet".equals(channel) ? !networkEvent.lanAvailable
                  : "bt".equals(channel) ? !networkEvent.bluetoothAvailable : true) {
              lostChannels.add(explorer.getChannel());
          }
      }
      for (String channel : (HashSet<String>) lostChannels) {
          ((ExplorerCoordinator) manager.secondary).onChannelUnavailable(channel);
      }
  }

  public final void invokeServiceRemovedCallback(Explorer explorer,
          ServiceDescription description, Device device) {
          
          if (null == explorer ||
                  null == description ||
                  null == device) {
              StringBuffer error = new StringBuffer();
              if (null == explorer) {
                  error.append(" Explorer");
              }
              if (null == description) {
                  error.append(" Description");
              }
              if (null == device) {
                  error.append(" Device");
              }
              
              Logger2.error(null, "RegistrarService",
                      "Illegal arguments to serviceLost:" + error.toString());
              
              return;
          }
          
          String explorerId = explorer.getId();
          if (explorerId == null) {
              Logger2.error(null, "RegistrarService",
                      "Invalid service input for invokeServiceRemovedCallback. device: " +
                          device.uuid + ", description : " + description.serviceId);
              return;
          }
          
          ServiceLostEvent event = new ServiceLostEvent(device, description, explorerId, 0);
          String uuid = device.uuid;
          String sid = description.serviceId;
          // Holds this, the same monitor notifyCallbacks uses, so the two kinds of notification do
          // not interleave.
          synchronized (this) {
              for (DeviceListener callbackRecord : (Set<DeviceListener>) callbackCache.getCallbacks()) {
                  if (!shouldNotifyCallback(uuid, sid)) {
                      Logger2.debug("RegistrarService",
                              "Registrar callback skipped, callback=" + DeviceNames.describeCallback(callbackRecord) + " for device :" + uuid, null);
                      continue;
                  }
                  callbackCache.invoke(callbackRecord, event);
              }
          }
  }

	public final boolean shouldNotifyCallback(String uuid, String serviceName) {
		boolean ret = true;
		// For these services, skip devices that already have an inet or cloud route.
		if(serviceName.startsWith("amzn.aiv")) {
			Device deviceServiceHack = ((DeviceStore) discoveryManager.store).getDevice(uuid, true);
			
			if(deviceServiceHack != null && deviceServiceHack.routeCount() != 0) {
				Iterator routesIter = deviceServiceHack.routes.keySet().iterator();
				while(routesIter.hasNext()) {
					String routeType = (String) routesIter.next();
					if(CONNECTIVITY_CHANNELS.contains(routeType)) {
						ret = false;
						break;
					}
				}
			}
		}
		
		return ret;
	}
	
  public static String getCallerAppId()
  {
      // The current server's app id takes precedence; without a server, the platform's app id is
      // used.
      ServiceChannel server = (ServiceChannel)WpServer.currentServer.get();
      if(server != null)
      {
        return server.getAppId();
      }
      
      return Platform.getInstance().getAppId();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast only satisfies the compiler. The Throwable, checked or not, propagates unchanged,
      // so getDeviceForUuid can pass TException through without declaring it.
      throw (T) thrown;
  }

  /** The device store as the discovery manager reads it. */
  public ChannelCache channelCache;

  /** Counts registrar updates; shown in the discovery logs. */
  public final StateTracker stateTracker = new StateTracker();

  /** The registrar's default service, as the discovery manager names it. */
  public static final ServiceInfo LOCAL_SERVICE = defaultDescription;

  /** Sends a serviceAdded notification to every registered callback. */
  public final void notifyServiceAdded(Notification event) {
      notifyCallbacks(event);
  }

  public final void notifyServiceLost(DiscoveryRequest explorer, ServiceInfo service, Device device) {
      invokeServiceRemovedCallback(explorer, (ServiceDescription) service, device);
  }
}
