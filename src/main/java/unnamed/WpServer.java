/*
 * Hosts a set of handlers, each either a BaseService or a RegistrarCallback, on every enabled
 * channel that handler supports, and registers them with the registrar. The constructor works out
 * each handler's channel list and the pool size. start2 registers every handler, building one
 * listener thread per channel, then submits those threads to the worker pool. stop undoes this: it
 * deregisters the handlers, drops cached objects and interrupts the listeners. serverTransports
 * and directTransports are shared between these paths, and the methods that touch serverTransports
 * after startup lock on the server itself. stop does nothing unless start2 has run first.
 */
package unnamed;

import android.util.JsonReader;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Also serves as an Executor, so callers can hand it work that runs on this server's own worker
 * pool.
 */
public class WpServer implements Executor {
    public static final HashMap sharedHandlers = new HashMap();
    public static final ThreadLocal currentThreadLocal = new ThreadLocal();
    /** The connection being served on this thread, under the name the registrar reads. */
    public static final ThreadLocal currentServer = currentThreadLocal;

    /**
     * Written by start2 and stop and read in onTransportExited; volatile so a thread that reads it
     * without the server lock still sees the latest value.
     */
    public volatile boolean stopped;
    /**
     * Makes start2 return early on a second call; stop checks it but does not clear it.
     */
    public boolean started;
    /**
     * Created fresh by start2 and set to null by stop, which is why onTransportExited and
     * refreshRemoteSettings test it for null before use.
     */
    public ArrayList serverTransports;
    /**
     * Service ids whose transport turned out to be a cache transport; stop removes each of them
     * from ObjectCacheTransport.cache.
     */
    public ArrayList cachedChannels;

    public final ServerContext context;
    /**
     * A synchronized list, so iterating it still needs a lock on the list itself, as
     * logConnectionInfos takes.
     */
    public final List connectionInfos;
    /**
     * Replaced as a whole by refreshRemoteSettings, and only when the newly parsed set differs
     * from the current one.
     */
    public HashSet remoteServiceIds;
    /**
     * Registered with the remote-settings holder in start2 and unregistered at the start of stop.
     */
    public final TaskBudget taskBudget;

    public final ArrayList handlers;
    /**
     * Maps each handler to the list of channel names it will be served on; filled in by the
     * constructor and read by registerAll.
     */
    public final HashMap channelsByHandler;
    public final WorkerPool threadPool;
    public final int maxThreads;
    /**
     * Keyed by service id, then by channel name, down to a ChannelPair holding the inbound and
     * outbound TransportPair; filled by getDirectTransport and cleared by stop.
     */
    public final HashMap directTransports;

    /**
     * Config handlers are kept as given; a handler whose channel lookup throws is logged and gets
     * no entry in channelsByHandler.
     */
    public WpServer(ServerConfig config) {
        this.context = (ServerContext) config.context;
        this.connectionInfos = DesugarCollections.synchronizedList(new ArrayList());
        this.remoteServiceIds = new HashSet();
        taskBudget = new TaskBudget(10);

        // Setup the handlers
        this.handlers = (ArrayList) config.handlers;
        this.channelsByHandler = new HashMap();
        this.threadPool = new WorkerPool("WPServer_".concat(config.name));
        int minThreads = 0;
        ChannelType[] allEnabledChannels = null;
        int estimatedThreads = config.maxThreads;
        List filtered1 = null;
        // Takes every channel record the container knows about; only those reporting isEnabled are
        // kept.
        Collection allRecords = ServiceContainer.getInstance().channels.values();
        ArrayList arrayList = new ArrayList(allRecords.size());
        if (allRecords.size() > 0) {
            for (ServiceRecord record : (Collection<ServiceRecord>) allRecords) {
                if (record.isEnabled()) {
                    arrayList.add(record);
                }
            }
            // When the container has no channel records at all, filtered1 stays null and so does
            // allEnabledChannels.
            filtered1 = arrayList;
        }

        if (filtered1 != null) {
            allEnabledChannels = new ChannelType[filtered1.size()];
            filtered1.toArray(allEnabledChannels);
        }

        for (Object obj : handlers) {
            DiscoveryListener callback = (DiscoveryListener) obj;
            try {
                if (callback == null) {
                    DiscoveryLog.warn("WPServer", "service/callback is null", null);
                    continue;
                }
                ArrayList channelsForService = supportedChannels(callback, allEnabledChannels);
                DiscoveryLog.info("WPServer", "Looking at processor :" + callback + ": supported channels :" + channelsForService, null);
                // minThreads counts one thread for each handler-channel pair, summed over all
                // handlers.
                minThreads += channelsForService.size();
                channelsByHandler.put(callback, channelsForService);
            } catch (Exception ex) {
                DiscoveryLog.error(ex, "WPServer", "Failed to Register Processor");
            }
        }

        DiscoveryLog.info("WPServer", "Total supported channels :" + minThreads, null);
        // Size the thread pool for this server: one thread per channel plus one, or the configured count if larger
        int actualEstimatedThreads = ++minThreads;
        // Example: two handlers supporting 2 and 1 channels give minThreads 3, which becomes 4
        // after the increment; a configured 8 gives 8, while a configured 2 gives 4.
        actualEstimatedThreads = estimatedThreads > actualEstimatedThreads ? estimatedThreads : actualEstimatedThreads;
        this.maxThreads = actualEstimatedThreads;

        if (this.maxThreads <= 0)
            throw new IllegalArgumentException(new StringBuilder().append("Cannot initialize thread pool. Threads calculated :").append(this.maxThreads).append(". Min threads required :").append(minThreads).append(". Max threads required :").append(estimatedThreads).toString());

        this.directTransports = new HashMap();
        // Adds this server to the container's set of connection-info listeners, so it receives
        // their notifications from construction onward.
        ConnectionInfo2 connectionListenerService = ServiceContainer.getInstance().connectionInfo;
        connectionListenerService.getClass();
        ((Set) connectionListenerService.listeners).add(this);
    }

    /**
     * Runs when a listener thread exits. It replaces the thread only if the server is a
     * RestartableServer, has not been stopped and still has a transport list. Holding the server's
     * monitor keeps it from interleaving with the synchronized stop, which sets stopped and nulls
     * the list.
     */
    public static void onTransportExited(WpServer wpServer, ServerListenerThread thread) {
        synchronized (wpServer) {
            DiscoveryLog.info("WPServer", new StringBuilder().append("ServerTransport Exited :").append(thread.serviceId).append(". Server stopped? :").append(wpServer.stopped).append(". Restart On Exit? :").append(wpServer instanceof RestartableServer).toString(), null);
            if (!wpServer.stopped && wpServer instanceof RestartableServer
                    && wpServer.serverTransports != null) {
                // The exited thread is dropped first, so the list never holds both the dead
                // listener and its replacement.
                wpServer.serverTransports.remove(thread);
                for (Object obj: wpServer.handlers) {
                    DiscoveryListener handler = (DiscoveryListener)obj;
                    ServiceInfo description = handler.getDescription();
                    // Only handlers whose description has a non-blank serviceId equal to the
                    // exited thread's are rebuilt; every other handler is skipped.
                    if (description == null || StringChecks.isBlank(description.serviceId) || !description.serviceId.equals(thread.serviceId))
                        continue;
                    // The exited thread's serviceName is passed as the channel name. The new
                    // listener is added and submitted here, because this path does not go through
                    // start2.
                    ServerListenerThread serverTransport = wpServer.createServerTransport(handler, thread.serviceName, description);
                    // Null means the transport was a cache transport or its creation failed, so
                    // there is nothing to run.
                    if (serverTransport == null) continue;
                    wpServer.serverTransports.add(serverTransport);
                    DiscoveryLog.info("WPServer", new StringBuilder().append("Attempting a restart of the service since restartOnFailure is set :").append(thread.serviceId).toString(), null);
                    wpServer.threadPool.submit(serverTransport);
                }
            }
        }
    }

    /**
     * Acts only on a ThriftTransport flagged directAppConn. It looks up serviceId on the current
     * device, checks whether that device supports direct connections, and gets or creates the
     * matching direct transport. The channel factory's connection-info string then goes into the
     * response headers under a fixed key.
     */
    public static void addDirectConnectionInfo(WpServer wpServer, Transport transport, String serviceId) throws DirectConnectionException {
        if (transport instanceof ThriftTransport) {
            ThriftTransport thriftTransport = (ThriftTransport)transport;
            if (thriftTransport.directAppConn) {
                String serviceChannel = thriftTransport.channel;
                DeviceInfo currentDevice = DeviceFactory.getCurrentDevice();
                DeviceFilter descriptionFilter = new DeviceFilter();
                descriptionFilter.uuid = serviceId;
                descriptionFilter.device = currentDevice;
                // With no current device, a warning is logged and no header is added.
                if (currentDevice == null) {
                    Logger2.warn("Filter must specify device for description lookup");
                } else {
                    List descriptions = null;
                    ConnectionManager registrarConnection = null;
                    try {
                        registrarConnection = DeviceFactory.getRegistrarConnection();
                        descriptions = ((RegistrarInterface)registrarConnection.getClientObject()).findServices(descriptionFilter);
                    } catch (TException e) {
                        DiscoveryLog.error(e, "WhisperLinkUtil", "Failed to get Registrar Connection in description lookup");
                    } finally {
                        if (registrarConnection != null) {
                            registrarConnection.close();
                        }
                    }
                    // Check device capability
                    ServiceInfo description = null;
                    // Exactly one match is needed; zero or several matches leave description null,
                    // so the device is treated as not direct-connected.
                    if (descriptions != null && descriptions.size() == 1) {
                        description = (ServiceInfo) descriptions.get(0);
                    }
                    boolean isDirectDeviceConnected = false;
                    if (description != null) {
                        isDirectDeviceConnected = DeviceCapabilities.supports(description.flags, DeviceFeatures.DIRECT_CONNECTION);
                    }
                    String directConnectionInfo;
                    try {
                        // Every exception from creating the transport or reading its connection
                        // info comes out as a single DirectConnectionException.
                        DrmSchemeResolver transport2 = wpServer.getDirectTransport(serviceId, serviceChannel, isDirectDeviceConnected);
                        ChannelFactory extComm = ServiceContainer.getInstance().getChannelFactory(serviceChannel);
                        directConnectionInfo = extComm.getConnectionInfo(((ChannelTransport)transport2).channelName, isDirectDeviceConnected);
                    } catch (Exception e) {
                        throw new DirectConnectionException("Failed to get direct connection information", e);
                    }
                    DiscoveryLog.debug(null, "WPServer", "Direct connection info: " + directConnectionInfo);
                    // The header map is created on first use, so headers already set on the
                    // transport are kept.
                    if (thriftTransport.responseHeaders == null) {
                        thriftTransport.responseHeaders = new HashMap(1);
                    }
                    thriftTransport.responseHeaders.put("x-amzn-app-conn-info", directConnectionInfo);
                }
            }
        }
    }

    /**
     * Support level 2 excludes a channel and level 1 includes it. Any other level includes the
     * channel, unless a "memory" transport factory exists, in which case only the channel named
     * "memory" is kept. Example: at level 0, with channels "memory" and "x" and a memory factory
     * present, the result is ["memory"]. The array must be non-null.
     */
    public static ArrayList supportedChannels(DiscoveryListener callback, ChannelType[] allEnabledChannels) {
        ArrayList<String> channels = new ArrayList<String>();
        for (ChannelType channel: allEnabledChannels) {
            boolean enabled;
            int supported = callback.getSupportLevel(channel);
            if (supported == 2) {
                enabled = false;
            } else {
                enabled = true;
                if (supported != 1) {
                    ((ServiceRegistry)ServiceContainer.getInstance()).config.getClass();
                    if (ServiceContainer.getInstance().getTransportFactory(null, "memory") != null) {
                        enabled = channel.getName().equals("memory");
                    }
                }
            }
            if (!enabled) continue;
            DiscoveryLog.info("WPServer", new StringBuilder().append("Adding ").append(channel.getName()).append(" for ").append(callback.toString()).toString(), null);
            channels.add(channel.getName());
        }
        return channels;
    }

    /**
     * The CallbackInfo the registrar returns is stored in callback.registry, which
     * deregisterCallback, findHandler and registerAll read later. The local id is turned into a
     * string before the call.
     */
    public static void registerCallback(RegistrarCallback callback, RegistrarInterface registrar, String channelName) throws TException {
        ServiceInfo description = callback.getDescription();
        callback.registry = registrar.registerCallback("" + ServiceContainer.getInstance().getLocalId(), channelName, description.port, description.protocol, description.flags);
    }

    /**
     * The announce step runs under the helper's lock. The service is then stored in the device
     * store, in systemServices under its id, and as a service entry for the given channels with
     * the local id.
     */
    public static void registerService(BaseService service, List channelList) {
        ServiceRegistryImpl registryImpl = ServiceRegistry.getImpl().getRegistryService();
        ServiceInfo si = service.description;
        ServiceDiscoveryHelper helper = registryImpl.serviceDiscoveryHelper;
        boolean announced;
        synchronized (helper) {
            ArrayList<ServiceInfo> serviceDescriptionLIst = new ArrayList<ServiceInfo>();
            serviceDescriptionLIst.add(si);
            announced = helper.tryAnnounce(serviceDescriptionLIst);
        }
        if (announced) {
            DiscoveryLog.error(null, "RegistrarService", "The code should never reach here, please file a bug");
            ThreadPool.post("RegistrarService_reAnnounce", new PreferenceChangeRunnable(registryImpl, 3));
        }
        registryImpl.deviceStore.store(si, DeviceFactory.getCurrentDevice());
        registryImpl.systemServices.put(si.serviceId, si);
        registryImpl.storeServiceEntry(channelList, (ServiceDescription) si, ServiceRegistry.getServiceContext().getLocalId());
    }

    /**
     * Non-final, like getRegistrar and openConnection, so a subclass can change how the registrar
     * connection is obtained and released.
     */
    public void releaseConnection(ConnectionManager conn) {
        conn.close();
    }

    /**
     * Returns an unstarted listener thread; the caller must add it to serverTransports and submit
     * it. For a cache transport it instead puts the handler's cache object into
     * ObjectCacheTransport.cache under the service id, records the id for stop, and returns null.
     * It also returns null when the transport cannot be created.
     */
    public final ServerListenerThread createServerTransport(DiscoveryListener handler, String channelName, ServiceInfo description) {
        ServerListenerThread serverListenerThread = null;
        try {
            TransportFactory transportFactory = ServiceContainer.getInstance().getTransportFactory(null, channelName);
            TransportContext transportContext = handler.getTransportContext();
            DrmSchemeResolver nc = DataConverter.createTransport(description, transportFactory, transportContext);
            if (nc instanceof CacheTransport) {
                DiscoveryLog.info("WPServer", "cache transport, sid=" + description.serviceId, null);
                String serviceId = description.serviceId;
                if (this.cachedChannels == null) {
                    this.cachedChannels = new ArrayList();
                }
                this.cachedChannels.add(serviceId);
                String sid = description.serviceId;
                Object cacheObject = handler.getCacheObject();
                ObjectCacheTransport.cache.put(sid, cacheObject);
                return null;
            }
            DiscoveryLog.info("WPServer", "server transport, sid=" + description.serviceId, null);
            serverListenerThread = new ServerListenerThread(this, nc, description.serviceId, channelName);
        } catch (TTransportException tTransportException) {
            DiscoveryLog.error(null, "WPServer", handler.getDescription().serviceId);
        }
        return serverListenerThread;
    }

    /**
     * A full pool is logged and the RejectedExecutionException is rethrown to the caller
     * unchanged.
     */
    @Override
    public final void execute(Runnable command) {
        try {
            this.threadPool.submitNamed("execute", command);
        } catch (RejectedExecutionException rejectedExecutionException) {
            DiscoveryLog.error(rejectedExecutionException, "WPServer", "Thread pool full.");
            throw rejectedExecutionException;
        }
    }

    /**
     * A handler that is not a BaseService is treated as a RegistrarCallback. The registrar
     * connection is released after the loop finishes.
     */
    public final void deregisterAll() throws TException {
        DiscoveryLog.info("WPServer", "Deregistering " + this, null);
        ConnectionManager registrarConnection = this.openConnection();
        RegistrarInterface registrar = this.getRegistrar(registrarConnection);
        for (Object obj: this.handlers) {
            DiscoveryListener handler = (DiscoveryListener) obj;
            if (handler instanceof BaseService) {
                this.deregisterService((BaseService)handler, registrar);
                continue;
            }
            this.deregisterCallback((RegistrarCallback)handler, registrar);
        }
        this.releaseConnection(registrarConnection);
    }

    /**
     * Callbacks that never got a registry entry, or whose entry has no description, are skipped.
     */
    public final void deregisterCallback(RegistrarCallback callback, RegistrarInterface registrar) throws TException {
        CallbackInfo callbackInfo = callback.registry;
        if (callbackInfo != null && callbackInfo.description != null) {
            DiscoveryLog.info("WPServer", new StringBuilder().append("Deregistering callback=").append(callbackInfo.description.serviceId).append(" ").append(this).append(" ").append(registrar).toString(), null);
            registrar.deregisterCallback(callbackInfo);
        }
    }

    public final void deregisterService(BaseService service, RegistrarInterface registrar) throws TException {
        ServiceInfo description = service.description;
        if (description != null) {
            DiscoveryLog.info("WPServer", new StringBuilder().append("Deregistering service=").append(description.serviceId).append(" ").append(this).append(" ").append(registrar).toString(), null);
            registrar.deregisterService(description);
        }
    }

    /**
     * Callbacks are matched by the id the registrar returned, so an unregistered callback never
     * matches; services are matched by their own description. Returns the first match, or null
     * when none matches.
     */
    public final DiscoveryListener findHandler(String serviceId) {
        for (Object obj: this.handlers) {
            DiscoveryListener handler = (DiscoveryListener)obj;
            String handlerServiceId = null;
            if (handler instanceof RegistrarCallback) {
                CallbackInfo registry = ((RegistrarCallback)handler).registry;
                if (registry != null) {
                    handlerServiceId = registry.description.serviceId;
                }
            } else {
                handlerServiceId = handler.getDescription().serviceId;
            }
            if (handlerServiceId == null || !handlerServiceId.equals(serviceId)) continue;
            return handler;
        }
        return null;
    }

    public RegistrarInterface getRegistrar(ConnectionManager conn) {
        RegistrarInterface registrar = (RegistrarInterface)conn.getClientObject();
        return registrar;
    }

    public ConnectionManager openConnection() {
        return DeviceFactory.getRegistrarConnection();
    }

    /**
     * Builds one debug message with one line per connection entry, under the list's lock so
     * concurrent adds wait until it is done.
     */
    public final void logConnectionInfos(String where) {
        synchronized (this.connectionInfos) {
            StringBuilder sb = new StringBuilder("ConnectionInfos: ".concat(where));
            for (ConnectionEntry ci: (List<ConnectionEntry>) this.connectionInfos) {
                sb.append("\n");
                sb.append(ci.toString());
            }
            DiscoveryLog.debug(null, "WPServer", sb.toString());
        }
    }

    /**
     * serverTransports must already exist, as start2 ensures. For a service, listener threads are
     * built for each channel before it is registered. For a callback, it registers on its first
     * channel first, and the listeners then use the description the registrar returned. On any
     * failure, the handlers registered earlier in this call are deregistered and a TException is
     * thrown.
     */
    public final void registerAll() throws TException {
        ConnectionManager registrarConnection = this.openConnection();
        RegistrarInterface registrar = this.getRegistrar(registrarConnection);
        ArrayList<DiscoveryListener> registered = new ArrayList<DiscoveryListener>();
        for (Object obj: this.handlers) {
            DiscoveryListener handler = (DiscoveryListener) obj;
            try {
                if (handler == null) {
                    DiscoveryLog.warn("WPServer", "service/callback is null", null);
                    continue;
                }

                // An empty list makes the callback branch's get(0) throw, which the catch below
                // turns into a rollback.
                List channels = (List)this.channelsByHandler.get(handler);

                if (handler instanceof BaseService) {
                    DiscoveryLog.info("WPServer", new StringBuilder().append("Registering service=").append(((BaseService)handler).description.serviceId).append(" ").append(this).append(" ").append(registrar).toString(), null);
                    ServiceInfo description = ((BaseService)handler).description;
                    for (String channelName: (List<String>) channels) {
                        // Create Transport, Server Listener Thread
                        ServerListenerThread serverTransport = this.createServerTransport(handler, channelName, description);
                        if (serverTransport == null) continue;
                        this.serverTransports.add(serverTransport);
                    }
                    registerService((BaseService)handler, channels);
                } else {
                    registerCallback((RegistrarCallback)handler, registrar, (String)channels.get(0));
                    DiscoveryLog.info("WPServer", new StringBuilder().append("Registered callback=").append(((RegistrarCallback)handler).registry.description.serviceId).append(" ").append(this).append(" ").append(registrar).toString(), null);
                    // The registrar's description, not the callback's own one, sets the service id
                    // that the listeners serve under.
                    ServiceInfo description = ((RegistrarCallback)handler).registry.description;
                    for (String channelName: (List<String>) channels) {
                        // Create Transport, Server Listener Thread
                        ServerListenerThread serverTransport = this.createServerTransport(handler, channelName, description);
                        if (serverTransport == null) continue;
                        this.serverTransports.add(serverTransport);
                    }
                }
                registered.add(handler);
            } catch (Exception ex) {
                DiscoveryLog.error(ex, "WPServer", "Failed to register ".concat(handler instanceof BaseService ? "service" : "callback"));
                // Rollback covers only the handlers that completed before the failing one;
                // listeners already added for the failing handler stay in serverTransports.
                for (DiscoveryListener handler2: registered) {
                    if (handler2 instanceof BaseService) {
                        deregisterService((BaseService)handler2, registrar);
                        continue;
                    }
                    deregisterCallback((RegistrarCallback)handler2, registrar);
                }
                throw new TException("Failed to register processor", ex);
            }
        }
        this.releaseConnection(registrarConnection);
    }

    /**
     * Returns a transport that is already cached for this service, channel and direction. Example:
     * with {"s1": {"c": pair}} stored, a call with ("s1", "c", false) returns pair.outbound's
     * transport and creates nothing. Otherwise it asks the channel's factory for a delegate and
     * throws TTransportException if the factory or delegate is missing.
     */
    public final DrmSchemeResolver getDirectTransport(String serviceId, String channelName, boolean inbound) throws TTransportException {
        TransportPair transportPair = null;
        ChannelTransport channelTransport = null;
        Map serviceChannelPair = (Map)this.directTransports.get(serviceId);
        if (serviceChannelPair != null) {
            ChannelPair channelPair = (ChannelPair)serviceChannelPair.get(channelName);
            if (channelPair != null) {
                transportPair = inbound ? channelPair.inbound : channelPair.outbound;
                channelTransport = (ChannelTransport)transportPair.transport;
            }
        }
        if (channelTransport != null) {
            return channelTransport;
        }
        DiscoveryLog.info("WPServer", "Creating external server transport for direct application connection", null);
        ChannelFactory externalCommFactory = ServiceContainer.getInstance().getChannelFactory(channelName);
        if (externalCommFactory == null) {
            throw new TTransportException(new StringBuilder().append("Failed to get external communication factory for channel: ").append(channelName).toString());
        }
        DrmSchemeResolver delegate = null;
        if (inbound) {
            delegate = externalCommFactory.createInboundTransport();
        } else {
            delegate = externalCommFactory.createOutboundTransport();
        }
        if (delegate == null) {
            throw new TTransportException(new StringBuilder().append("Failed to get delegate external server transport for channel: ").append(channelName).toString());
        }
        // The inbound branch requires an AuthService in the container, enables AuthHandler and
        // returns null; it caches nothing and starts no listener.
        if (inbound) {
            if (!ServiceContainer.getInstance().hasService(AuthService.class)) throw  new TTransportException("Failed to get the external server transport");
            AuthService authService = (AuthService) ServiceContainer.getInstance().getService(AuthService.class);
            authService.getClass();
            AuthHandler.enable();
            return null;
        } else {
            // An outbound delegate is wrapped in a ChannelTransport under this channel name before
            // it gets a listener.
            channelTransport = new ChannelTransport(delegate, channelName, false);
        }
        ServerListenerThread serverTransport = new ServerListenerThread(this, channelTransport, serviceId, channelName);
        // The map is looked up again here because the first lookup may have found no entry for
        // this service.
        serviceChannelPair = (Map)this.directTransports.get(serviceId);
        if (serviceChannelPair == null) {
            serviceChannelPair = new HashMap();
            this.directTransports.put(serviceId, serviceChannelPair);
        }
        ChannelPair channelPair = (ChannelPair)serviceChannelPair.get(channelName);
        if (channelPair == null) {
            DiscoveryLog.info("WPServer", new StringBuilder().append("Map for channel :").append(channelName).append(" not already present").toString(), null);
            channelPair = new ChannelPair();
            serviceChannelPair.put(channelName, channelPair);
        }
        if (inbound) {
            channelPair.inbound = new TransportPair(channelTransport, serverTransport);
        } else {
            channelPair.outbound = new TransportPair(channelTransport, serverTransport);
        }
        // The new listener joins serverTransports, and the task that StringUtils.toTask builds
        // from that list is submitted to the pool.
        serverTransports.add(serverTransport);
        ListenerTask task = (ListenerTask)StringUtils.toTask(1, this.serverTransports);
        this.threadPool.submit(task);
        return channelTransport;
    }

    /**
     * Parses a JSON object whose only allowed key is "serviceIds", an array of strings, into a
     * set. Any other key throws, and the error is caught so the one-entry default set is kept. A
     * blank string gives an empty set. When the result differs from remoteServiceIds, it is stored
     * and every current listener updates its connection policy. Example: on the first call the set
     * is empty, so it differs and listeners update; a repeat call is equal and changes nothing.
     */
    public final void refreshRemoteSettings() {
        HandlerHolder handler = ServiceContainer.getInstance().remoteSettings.handlerHolder;
        handler.getClass();
        HashSet serviceIds = new HashSet();
        serviceIds.add("amzn.aiv.messaging");
        String string = "{\"serviceIds\": [\"amzn.aiv.messaging\"]}";
        HashSet<String> hashSet = new HashSet<String>();
        if (!StringChecks.isBlank(string)) {
            JsonReader jsonReader = null;
            try {
                jsonReader = new JsonReader(new StringReader(string));
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String string2 = jsonReader.nextName();
                    if (string2.equals("serviceIds")) {
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            hashSet.add(jsonReader.nextString());
                        }
                        jsonReader.endArray();
                        continue;
                    }
                    throw new IllegalArgumentException(new StringBuilder().append("Unknown JSON name=").append(string2).toString());
                }
                // The parsed set replaces the default only after the whole object has been read
                // without error.
                serviceIds = hashSet;
            } catch (Exception e) {
                // On a parse error the default service ids are kept
                DiscoveryLog.error(e, "RemoteSettingsMonitorImpl", new StringBuilder().append((String)handler.label).append("CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE parse error on value=").append(string).toString());
            } finally {
                // Errors while closing the reader are ignored, so they cannot hide the parse
                // result.
                if (jsonReader != null) {
                    try {
                        jsonReader.close();
                    } catch (IOException iOException) {}
                }
            }
        } else {
            serviceIds = hashSet;
        }
        DiscoveryLog.debug(null, "WPServer", new StringBuilder().append("CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE curr services=").append(this.remoteServiceIds).append(" new services=").append(serviceIds).toString());
        // Set.equals compares contents, so the same ids in another set do not trigger listener
        // updates.
        if (!serviceIds.equals(this.remoteServiceIds)) {
            this.remoteServiceIds = serviceIds;
            // Locks the server, as stop and onTransportExited do, so the list is not nulled or
            // changed while it is being walked.
            synchronized (this) {
                if (this.serverTransports != null) {
                    for (Object serverTransport : this.serverTransports) {
                        ((ServerListenerThread) serverTransport).updateConnectionPolicy();
                    }
                }
            }
        }
    }

    /**
     * Sets started before anything that can fail. It then creates the listener list, sizes the
     * pool, prepares each handler and registers them all. If registration fails, it calls stop and
     * rethrows. Afterwards it hooks taskBudget into remote settings, loads settings, submits each
     * listener, and calls onStarted last.
     */
    public final synchronized void start2() throws TException {
        if (this.started) {
            return;
        }
        this.stopped = false;
        this.started = true;
        this.serverTransports = new ArrayList();
        // The pool uses the size the constructor worked out, at least one thread for each
        // handler-channel pair plus one.
        this.threadPool.initialize(this.maxThreads, true);
        if (this.handlers != null) {
            for (Object handler : this.handlers) {
                ((DiscoveryListener)handler).prepare();
            }
        }

        try {
            this.registerAll();
        } catch (RuntimeException runtime) {
            // Because started is already true, this runs stop's full teardown over whatever
            // registerAll managed to create.
            shutdownServer();
            throw runtime;
        } catch (TException remote) {
            shutdownServer();
            throw remote;
        }

        HandlerHolder holder = ServiceContainer.getInstance().remoteSettings.handlerHolder;
        holder.register(taskBudget);

        this.refreshRemoteSettings();

        // If the pool rejects a listener, this records a start-failure metric under the service
        // id, or under the local id when the service id is unset. It also logs the connection
        // infos and aborts start with a RuntimeException.
        int i = 0;
        while (i < this.serverTransports.size()) {
            try {
                ListenerTask s = (ListenerTask) this.serverTransports.get(i);
                this.threadPool.submit(s);
            } catch (RejectedExecutionException rejectedExecutionException) {
                String serviceId = ((ServerListenerThread)this.serverTransports.get(i)).serviceId;
                String localId = DeviceFactory.isUnset(serviceId) ? ServiceContainer.getFallbackInstance().getLocalId() : serviceId;
                DiscoveryLog.recordMetric(new StringBuilder().append("SERVER_START_FAILURE_").append(localId).toString(), 1, 1.0);
                DiscoveryLog.error(null, "WPServer", new StringBuilder().append("Failed to execute server listener. Thread pool full. Error Message :").append(rejectedExecutionException.getMessage()).toString());
                this.logConnectionInfos("start(): RejectedExecutionException");
                throw new RuntimeException("Failed to start listener as the thread pool is full.");
            }
            ++i;
        }

        // Handlers hear onStarted only after every listener has been submitted without rejection.
        for (Object handler: handlers) {
            ((DiscoveryListener)handler).onStarted();
        }
    }

    /**
     * Does nothing before start2, and runs at most once afterwards. Deregistration failures are
     * only logged, so teardown continues. stopped is set before the listeners are interrupted, and
     * onTransportExited needs this same monitor, so any exit callback runs after stop and finds
     * stopped true and no list, and restarts nothing.
     */
    public final synchronized void stop() {
        if (!this.started) {
            return;
        }
        if (this.stopped) {
            return;
        }
        HandlerHolder holder = ServiceContainer.getInstance().remoteSettings.handlerHolder;
        holder.unregister(taskBudget); // Unregister before we deregisterAll
        try {
            DiscoveryLog.info("WPServer", "stopping WPServer " + this, null);
            this.deregisterAll();
        } catch (TException exception) {
            DiscoveryLog.warn("WPServer", new StringBuilder().append("Failed to deregister services. ").append(this).toString(), exception);
        }
        if (this.cachedChannels != null) {
            for (Object sid : this.cachedChannels) {
                ObjectCacheTransport.cache.remove((String) sid);
            }
            this.cachedChannels.clear();
        }
        this.stopped = true;
        if (this.serverTransports != null) {
            for (Object listener : this.serverTransports) {
                try {
                    ((ServerListenerThread) listener).interrupt();
                } catch (Exception exception) {
                    DiscoveryLog.warn("WPServer", new StringBuilder().append("Problem interrupting server transport. ").append(this).toString(), exception);
                }
            }
            // With the list set to null, refreshRemoteSettings and onTransportExited skip listener
            // work until start2 creates a new list.
            this.serverTransports = null;
        }
        this.directTransports.clear();
        // The rest of the shutdown is handed to a ServerStopTask scheduled on the shared
        // ThreadPool, so stop returns without waiting for it.
        ThreadPool.schedule("WPServer_Stop", new ServerStopTask(this, 10000L));
    }

    /**
     * Calls closeServer, which calls stop; Java monitors are reentrant, so these nested
     * synchronized calls on the same server do not block.
     */
    public final synchronized void shutdownServer() {
        this.closeServer();
    }

    public final synchronized void closeServer() {
        this.stop();
    }
}
