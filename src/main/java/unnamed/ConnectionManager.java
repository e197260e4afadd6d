/*
 * Opens and caches a client for one service on one device (or on the local side when no usable
 * device is given). The public connect methods all go through connectInternal, which records
 * metrics and calls connectWithRetry. That loops over doConnectOnce, retrying a retryable failure
 * once on the same channel and excluding a failed channel when none was pinned. doConnectOnce
 * builds a ConnectionRequest, lets selectTransport pick a bridge, remote-route or local transport,
 * opens it and builds the client through the factory; failures are mapped by
 * handleConnectionException and then handleErrorResponse. The fields client, transport, channelId
 * and protocol are shared across these steps, and close resets transport and client so the next
 * connect starts afresh.
 */
package unnamed;

import com.amazon.whisperlink.exception.RetryableException;
import com.amazon.whisperlink.exception.WPTException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class ConnectionManager implements DeviceConnection {
    /**
     * Substrings searched in exception messages by handleConnectionException, in this order; the
     * first match becomes a WPTException of type 2, which connectWithRetry treats as a reason to
     * exclude the channel and fail over.
     */
    public static final String[] UNREACHABLE_ERRORS = {"ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED"};
    /**
     * Channel ids that connectFiltered pins one after another; null when no list or an empty list
     * was given to init.
     */
    public ArrayList channels;
    /**
     * Current client; while non-null, connectWithRetry returns it without reconnecting, and close
     * sets it back to null.
     */
    public Object client;
    public ServiceClientFactory clientFactory;
    /**
     * Key used in every metric name: a freshly generated id for bridge services, otherwise the
     * service name.
     */
    public String deviceId;
    /**
     * Transport of the latest attempt, stored before it is opened so close can release it even
     * after a failure.
     */
    public Transport transport;
    public Device device;
    /**
     * Channel chosen by the latest selectTransport, set even when no transport was found; used in
     * metric names and added to the exclusion set on fail-over.
     */
    public String channelId;
    /**
     * Set to true only by the two constructors taking a DefaultServiceClientFactory; the
     * DeviceListener constructor leaves metrics off.
     */
    public boolean metricsEnabled;
    public ServiceDescription service;
    /**
     * Alternative protocol picked after a 501 response; reset to null at the start of each
     * connectWithRetry so it only carries across retries of one call.
     */
    public String protocol;

    /**
     * Takes device and description from the listener; a null description or null factory is
     * reported and construction ends by throwing, before init runs.
     */
    public ConnectionManager(final DeviceListener deviceListener, final ServiceClientFactory clientFactory) {
        final ServiceDescription description = deviceListener.description;
        if (description == null) {
            ArgumentChecks.reportError("Input DeviceCallback has null description");
            throw null;
        }
        if (clientFactory == null) {
            ArgumentChecks.reportError("Input TServiceClientFactory<T> is null");
            throw null;
        }
        // No channel list is kept, so connectFiltered on this instance always falls back to a
        // single unpinned connect.
        this.init(deviceListener.device, description, clientFactory, null);
    }

    /**
     * Unlike the other constructors this one requires a device; passing an unusable device still
     * succeeds because init turns it into null.
     */
    public ConnectionManager(final Device device, final ServiceDescription serviceDescription, final DefaultServiceClientFactory clientFactory, final ArrayList<String> list) {
        if (device == null) {
            ArgumentChecks.reportError("Input Device is null");
            throw null;
        }
        this.init(device, serviceDescription, clientFactory, list);
        this.metricsEnabled = true;
    }

    /**
     * Without a device, selectTransport skips the registrar lookup and uses the default device for
     * both ends.
     */
    public ConnectionManager(final ServiceDescription serviceDescription, final DefaultServiceClientFactory clientFactory) {
        this.init(null, serviceDescription, clientFactory, null);
        this.metricsEnabled = true;
    }

    /**
     * Resets client and transport, so calling it again drops any cached client reference without
     * closing the transport.
     */
    public final void init(final Device device, final ServiceDescription service, final ServiceClientFactory clientFactory, final List list) {
        this.client = null;
        this.transport = null;
        this.clientFactory = clientFactory;
        // An unusable device is stored as null, so every later check treats the connection as
        // having no target device.
        this.device = ((device == null || DeviceNames.isUnusable(device)) ? null : device);
        this.service = service;
        // The list is copied, so later changes to the caller's list do not change the channels
        // tried by connectFiltered.
        this.channels = ((list != null && !list.isEmpty()) ? new ArrayList<Object>(list) : null);
        this.deviceId = (DeviceNames.isBridgeService(service) ? ServiceContainer.instance().generateId() : service.name);
    }

    /**
     * Picks a transport for the request: s is the protocol passed into WhisperLinkTransport, n the
     * priority (and timeout when no options), and set the channel ids already excluded. The chosen
     * channel is stored in channelId and the transport, possibly null, is returned.
     */
    public final Transport selectTransport(final ConnectionRequest request, final String s, final int n, final HashSet set) throws TException {
        Device device = (Device) request.device;
        final ServiceDescription service = (ServiceDescription) request.service;
        final String channel = (String) request.channel;
        final ConnectionOptions options = (ConnectionOptions) request.options;
        ConnectionManager registrarConnection = null;
        ConnectionInfo connectionInfo;
        if (device != null && !DeviceNames.isUnusable(device)) {
            // The registrar supplies the freshest routes for the device; its connection is always
            // closed in the finally block, whether the lookup succeeded or not.
            try {
                registrarConnection = DeviceNames.getConnectionManager();
                connectionInfo = ((RegistrarClient) registrarConnection.getClientObject()).getConnectionInfo(device.id);
            } catch (TException ex) {
                // On a failed lookup the default local device and the caller's device are used as
                // the two ends.
                Logger2.warn(null, "TTransportManager", "Exception when trying to get ConnectionInfo from Registrar. Using the default device passed in. Exception :" + ex.getMessage());
                connectionInfo = new ConnectionInfo();
                connectionInfo.localDevice = DeviceNames.defaultDevice();
                connectionInfo.remoteDevice = device;
            } finally {
                if (registrarConnection != null) {
                    registrarConnection.close();
                }
            }
            final Device remote = connectionInfo.remoteDevice;
            // The registrar's remote device replaces the caller's only if it has routes and either
            // no channel is pinned or it has a route for the pinned one. Example: channel "X"
            // pinned and the registrar device has routes only for "Y", so the caller's device is
            // kept and written back into connectionInfo.
            if (remote != null && remote.routeCount() != 0 && (StringUtils2.isEmpty(channel) || remote.routes.containsKey(channel))) {
                device = remote;
            } else {
                connectionInfo.remoteDevice = device;
            }
            // A route supplied in the options overrides the remote device's route for the
            // requested channel.
            if (options != null) {
                final RouteInfo routeInfo = (RouteInfo) options.routeInfo;
                if (routeInfo != null) {
                    connectionInfo.remoteDevice.routes.put(channel, routeInfo);
                }
            }
        } else {
            // With no usable device both ends are the default device.
            connectionInfo = new ConnectionInfo();
            connectionInfo.remoteDevice = connectionInfo.localDevice = DeviceNames.defaultDevice();
        }
        Pair2 pair2;
        // A bridge service needs both the bridge attribute and the bridge type; its transport is
        // wrapped in a BridgeTransport, and if none can be made the pair is empty, so channelId
        // becomes null and null is returned.
        if (AtomicHelper.hasFlag(service.attributes, ServiceFlags.BRIDGE) && AtomicHelper.hasFlag(service.type, ServiceFlags.BRIDGE_TYPE)) {
            Logger2.debug("TTransportManager", "Get transport for bridge service " + service.name, null);
            final Pair2 transport = DataConverter.createTransport(service, null, n, set);
            if (transport != null) {
                pair2 = new Pair2(new BridgeTransport((Transport) transport.transport, device, false), (String) transport.channelId, null);
            }
            else {
                pair2 = new Pair2(null, null, null);
            }
        }
        else {
            int n2;
            // The timeout follows n only without options; with options it is 0. Both values are
            // clamped below at 0, so n = -1 without options gives priority 0 and timeout 0.
            if (options == null) {
                n2 = n;
            }
            else {
                n2 = 0;
            }
            final Device remoteDevice = connectionInfo.remoteDevice;
            boolean symmetric;
            Pair2 pair3;
            String associatedId;
            if (remoteDevice != null && !DeviceNames.isUnusable(remoteDevice)) {
                Logger2.debug("TTransportManager", "Get transport for remote device ".concat(service.name + "; channel:" + channel), null);
                // A symmetric service gets a framed transport on the channel, any other service a
                // socket transport.
                symmetric = AtomicHelper.hasFlag(service.capabilities, ServiceFlags.SYMMETRIC);
                if (remoteDevice.routeCount() == 0) {
                    Logger2.warn(null, "TTransportManager", "Unable to get external transport, device or routes is null, channel=" + channel);
                    pair3 = null;
                } else {
                    ChannelFactory channelFactory;
                    // A pinned channel is used only if the remote device has a route for it;
                    // otherwise the factory stays null and no transport is made.
                    if (!StringUtils2.isEmpty(channel)) {
                        if (!StringUtils2.isEmpty(channel) && remoteDevice.routeCount() != 0 && remoteDevice.routes.containsKey(channel)) {
                            Logger2.debug("TTransportManager", "Getting external transport for channel:" + channel, null);
                            channelFactory = ServiceContainer.instance().getChannel(channel);
                        }
                        else {
                            channelFactory = null;
                        }
                    } else {
                        // Pick the first connected channel that has a route and was not excluded
                        final TreeSet set2 = new TreeSet<>();
                        // Candidates must be connected, not excluded and routable; the TreeSet
                        // sorts them by their own ordering, so the first in that order wins rather
                        // than the first route.
                        if (remoteDevice.routeCount() != 0) {
                            for (final String routeChannel : (Set<String>) remoteDevice.routes.keySet()) {
                                final ChannelFactory candidate = ServiceContainer.instance().getChannel(routeChannel);
                                Logger2.debug("TTransportManager", StringUtils.concatToBuilder("Getting external transport for channel:", routeChannel, ": Channel connected? :").append(candidate == null ? false : candidate.isConnected()).append(": ext channel :").append(candidate).toString(), null);
                                if (candidate != null && candidate.isConnected() && !set.contains(candidate.getChannelId()) && remoteDevice.routes.get(candidate.getChannelId()) != null) {
                                    set2.add(candidate);
                                }
                            }
                        }
                        final Iterator iterator2 = set2.iterator();
                        if (iterator2.hasNext()) {
                            channelFactory = (ChannelFactory) iterator2.next();
                        } else {
                            channelFactory = null;
                        }
                    }
                    if (channelFactory == null) {
                        Logger2.warn(null, "TTransportManager", "Unable to get external transport, channel factory is null, channel=" + channel);
                        pair3 = null;
                    } else {
                        // The route is looked up by the factory's id, not by the requested channel
                        // string.
                        final RouteInfo routeInfo = (RouteInfo) remoteDevice.routes.get(channelFactory.getChannelId());
                        if (routeInfo != null) {
                            Transport transport;
                            if (symmetric) {
                                final ChannelOptions channelOptions = new ChannelOptions();
                                channelOptions.route = routeInfo;
                                channelOptions.priority = ((n < 0) ? 0 : n);
                                channelOptions.timeout = ((n2 < 0) ? 0 : n2);
                                transport = channelFactory.createFramedTransport(new ChannelOptions(channelOptions));
                            } else {
                                final ChannelOptions channelOptions2 = new ChannelOptions();
                                channelOptions2.route = routeInfo;
                                channelOptions2.priority = ((n < 0) ? 0 : n);
                                channelOptions2.timeout = ((n2 < 0) ? 0 : n2);
                                transport = channelFactory.createSocketTransport(new ChannelOptions(channelOptions2));
                            }
                            pair3 = new Pair2(transport, channelFactory.getChannelId(), null);
                        } else {
                            Logger2.warn(null, "TTransportManager", "Unable to get external transport, route info null, channel=" + channel);
                            pair3 = null;
                        }
                    }
                }
                if (pair3 != null) {
                    if (options != null && Boolean.TRUE.equals(null)) {
                        final HashMap requirements = new HashMap<>();
                        final TreeSet associated = new TreeSet<>();
                        final Iterator iterator = ServiceContainer.instance().channelFactories.values().iterator();
                        while (iterator.hasNext()) {
                            final Channel candidate = (ChannelFactory) iterator.next();
                            Logger2.info(null, "TTransportManager", "Looking at channel :".concat(candidate != null ? candidate.getChannelId() : "No id"));
                            if (candidate != null && candidate.getCapabilities() != null) {
                                final ChannelCapabilities capabilities = candidate.getCapabilities();
                                if (requirements.size() != 0) {
                                    final Iterator entries = requirements.entrySet().iterator();
                                    while (true) {
                                        if (!entries.hasNext()) {
                                            associated.add(candidate);
                                            break;
                                        }
                                        final Map.Entry entry = (Map.Entry) entries.next();
                                        final Object value = capabilities.values.get(entry.getKey());
                                        if (value == null) {
                                            break;
                                        }
                                        final int ordinal = ((CapabilityKey) entry.getKey()).ordinal();
                                        if (ordinal != 0) {
                                            if ((ordinal == 1 || ordinal == 2) && (!(value instanceof Boolean)
                                                    || ((Boolean) value).booleanValue()
                                                    != ((Boolean) entry.getValue()).booleanValue())) {
                                                break;
                                            }
                                        } else if (!(value instanceof Integer) || ((Integer) value).intValue()
                                                < ((Integer) entry.getValue()).intValue()) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        Logger2.debug("TTransportManager", "Associated channels size=" + associated.size(), null);
                        Channel associatedFactory;
                        if (associated.size() > 0) {
                            associatedFactory = (ChannelFactory) associated.iterator().next();
                        } else {
                            associatedFactory = null;
                        }
                        Logger2.debug("TTransportManager", "AssociatedFactory obtained :" + associatedFactory, null);
                        if (associatedFactory != null) {
                            associatedId = associatedFactory.getChannelId();
                        } else {
                            associatedId = null;
                        }
                        Logger2.debug("TTransportManager", "Associated Id obtained :" + associatedId, null);
                    } else {
                        associatedId = null;
                    }
                } else {
                    associatedId = null;
                }
            }
            else {
                // For the local case the pinned channel and the exclusion set are handed to
                // DataConverter, and the transport is never treated as symmetric.
                Logger2.debug("TTransportManager", "Get transport for local device " + service.name, null);
                pair3 = DataConverter.createTransport(service, channel, n, set);
                associatedId = null;
                symmetric = false;
            }
            // With no transport the requested channel is still kept, so the caller can report the
            // failure against it.
            if (pair3 == null) {
                pair2 = new Pair2(null, channel, null);
            } else {
                final String s2 = (String) pair3.channelId;
                // The local address is filled in only when the channel factory exists and the
                // local device has a route for that channel; otherwise it stays null.
                final ChannelFactory channel2 = ServiceContainer.instance().getChannel(s2);
                final Device localDevice = connectionInfo.localDevice;
                final String address = channel2 != null && localDevice != null && localDevice.routeCount() > 0 && localDevice.routes.containsKey(s2)
                        ? channel2.getAddress((RouteInfo) localDevice.routes.get(s2)) : null;
                Transport transport2 = (Transport) pair3.transport;
                // Local and object-cache transports are returned as they are; any other transport
                // is wrapped in a WhisperLinkTransport carrying the service, both devices, the
                // channel, the protocol s and the app fields from connectionInfo.
                if (!(transport2 instanceof LocalTransport) && !(transport2 instanceof ObjectCacheTransport)) {
                    if (ServiceContainer.instance().hasService(AuthService.class) && symmetric) {
                        if (ServiceContainer.instance().getService(AuthService.class) == null) {
                            final String accountHint = localDevice.accountHint;
                            DeviceNames.getDeviceTypeHint(localDevice);
                            throw null;
                        }
                        AuthHandler.reauthenticate();
                        return null;
                    }
                    final WhisperLinkTransport whisperLinkTransport = new WhisperLinkTransport(transport2, associatedId, service, localDevice, remoteDevice, true, (String) pair3.channelId, s, false, connectionInfo.appId, connectionInfo.directAppConn, address, localDevice.accountHint, DeviceNames.getDeviceTypeHint(localDevice));
                    if (options != null && Boolean.TRUE.equals(null)) {
                        whisperLinkTransport.directAppConn = true;
                    }
                    transport2 = whisperLinkTransport;
                }
                pair2 = new Pair2(transport2, s2, null);
            }
        }
        // channelId is written even when the transport is null, so doConnectOnce's failure metrics
        // name the channel that was tried.
        this.channelId = (String) pair2.channelId;
        return (Transport) pair2.transport;
    }

    /**
     * For an object-cache transport the client comes from the static cache by object id and
     * overwrites this.client, becoming null with an error metric when the id is missing; for any
     * other transport the current client is returned unchanged.
     */
    public final Object getCachedClient() {
        if (this.transport instanceof ObjectCacheTransport) {
            Logger2.debug("Connection", "Returning a cache transport for " + this.service.name, null);
            final String objectId = ((ObjectCacheTransport) this.transport).objectId;
            if ((this.client = ObjectCacheTransport.cache.get(objectId)) == null) {
                Logger2.error("Connection", "Unable to get client for TWpObjectCacheTransport: " + ((ObjectCacheTransport) this.transport).objectId, null);
                if (this.metricsEnabled) {
                    Logger2.recordMetric(StringUtils.join("CLIENT_TWPOCTRANSPORT_ERROR_", this.deviceId, "_", this.channelId), 1, 1.0);
                }
            }
        }
        return this.client;
    }

    public final synchronized ServiceClientFactory getClientFactory() {
        return this.clientFactory;
    }

    /**
     * Options are dropped for bridge services, so selectTransport then uses n as the timeout and
     * applies no route override.
     */
    public final synchronized ConnectionRequest createConnectionInfo(final String channel, final ConnectionOptions options) {
        ConnectionOptions options2;
        if (DeviceNames.isBridgeService(this.service)) {
            options2 = null;
        }
        else {
            options2 = options;
        }
        return new ConnectionRequest(this.device, this.service, channel, options2);
    }

    /**
     * Maps a connection failure to a WPTException code, or returns so doConnectOnce can go on to
     * handleErrorResponse. A type-1 WPTException stays type 1, a known unreachable code in the
     * message becomes type 2, a usable device with transport type 1 or 3 gives 1012, and a
     * transport failure with no device gives 1006 for a refused bridge connection or 1011
     * otherwise.
     */
    public final void handleConnectionException(final Exception ex) throws WPTException {
        if (ex instanceof WPTException && ((WPTException) ex).getType() == 1) {
            Logger2.error("Connection", "No route to service :" + this.service + ": on device :" + DeviceNames.describeDevice(this.device), null);
            throw new WPTException(1, ex);
        }
        final String message = ex.getMessage();
        if (message != null) {
            // Example: a message containing "ECONNREFUSED" matches the third entry and throws type
            // 2 after logging and the metric.
            for (int i = 0; i < 3; ++i) {
                final String s = ConnectionManager.UNREACHABLE_ERRORS[i];
                if (message.contains(s)) {
                    Logger2.error("Connection", "Could not reach service." + this.service + "On device :" + DeviceNames.describeDevice(this.device) + ". Error code :" + s, null);
                    Logger2.debug("Connection", "Message :" + message, null);
                    if (this.metricsEnabled) {
                        Logger2.recordMetric(TextBuilder.join("CLIENT_WPTE_ERROR_CODE_", s, "_", this.deviceId, "_").append(this.channelId).toString(), 1, 1.0);
                    }
                    Logger2.debug("Connection", "Return ERROR_DEVICE_UNREACHABLE", null);
                    throw new WPTException(2, ex);
                }
            }
        }
        // Execution continues past this block only for a TTransportException with no usable
        // device; with a usable device, or any other exception, the method throws 1012 or returns.
        if ((this.device != null && !DeviceNames.isUnusable(this.device)) || !(ex instanceof TTransportException)) {
            if (this.device != null && !DeviceNames.isUnusable(this.device) && ex instanceof TTransportException) {
                final int type = ((TTransportException) ex).getType();
                if (type == 1 || type == 3) {
                    throw new WPTException(1012, ex);
                }
            }
            return;
        }
        final String message2 = ex.getMessage();
        if (DeviceNames.isBridgeService(this.service)) {
            if ((this.device == null || DeviceNames.isUnusable(this.device)) && message2 != null && message2.contains("Connection refused")) {
                throw new WPTException(1006, ex);
            }
        }
        throw new WPTException(1011, ex);
    }

    /**
     * n is the priority passed down to selectTransport; connect below is the same with n = 0.
     */
    public final synchronized Object getConnection(final int n) throws TException {
        return this.connectInternal(null, n, null);
    }

    public final synchronized Object connect() throws TException {
        return this.connectInternal(null, 0, null);
    }

    /**
     * Only a "FILTERED_CHANNELS" request with a non-empty channel list pins each listed channel in
     * turn and returns the first client that connects; any other request makes one unpinned
     * connect.
     */
    public final synchronized Object connectFiltered(final ConnectionOptions options) throws TException {
        if (!"FILTERED_CHANNELS".equals(options.type) || this.channels == null || this.channels.isEmpty()) {
            return this.connectInternal(null, 0, options);
        }
        TException ex = null;
        final ArrayList channels = this.channels;
        final int size = channels.size();
        int i = 0;
        while (i < size) {
            final String channelId = (String) channels.get(i);
            // The index moves on before the attempt, so a failed channel is never tried twice in
            // this loop.
            ++i;
            try {
                return this.connectInternal(channelId, 0, options);
            }
            catch (TException ex2) {
                Logger2.error("Connection", "Connection with " + channelId + " fails", null);
                Logger2.debug("Connection", "Error:", ex2);
                ex = ex2;
            }
        }
        // After every listed channel failed, the last failure is rethrown.
        if (ex != null) {
            throw ex;
        }
        throw new TException("Cannot make connection");
    }

    /**
     * The exclusion set lives for this one call, so metrics can record a failure for every channel
     * excluded on the way and for the final channel, before the original exception is rethrown.
     */
    public final synchronized Object connectInternal(final String s, final int n, final ConnectionOptions options) throws TException {
        final HashSet<String> set = new HashSet<String>();
        try {
            if (this.metricsEnabled) {
                Logger2.recordMetric("CONNECTION_ATTEMPTS_" + this.deviceId, 1, 1.0);
            }
            final Object connectWithRetry = this.connectWithRetry(s, n, options, set);
            if (this.metricsEnabled) {
                Logger2.recordMetric("CONNECTION_SUCCESS_" + this.deviceId + "_" + this.channelId, 1, 1.0);
            }
            return connectWithRetry;
        }
        catch (TException ex) {
            if (this.metricsEnabled) {
                if (!set.isEmpty()) {
                    final Iterator<String> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        Logger2.recordMetric("CONNECTION_FAILURE_" + this.deviceId + "_" + iterator.next(), 1, 1.0);
                    }
                }
                Logger2.recordMetric("CONNECTION_FAILURE_" + this.deviceId + "_" + this.channelId, 1, 1.0);
            }
            throw ex;
        }
    }

    /**
     * Returns the existing client if there is one. Otherwise it loops over doConnectOnce with the
     * attempt counter starting at 0 and tracked per channel.
     */
    public final synchronized Object connectWithRetry(final String s, final int n, final ConnectionOptions options, final HashSet set) throws TException {
        final Object client = this.client;
        if (client != null) {
            return client;
        }
        // A protocol switch from an earlier call must not carry over into this one.
        this.protocol = null;
        while (true) {
            int n2 = 0;
            // A retryable failure is tried again on the same channel; a failed unpinned channel is excluded and the attempts start over
            while (true) {
                Logger2.debug("Connection", "Connection Attempt #:" + n2 + ": Excluded transports :" + set, null);
                failOver: {
                    try {
                        try {
                            return this.client = this.doConnectOnce(s, this.protocol, n, options, set);
                        }
                        catch (RetryableException ex) {
                            // A RetryableException comes from handleErrorResponse after a 401, 501
                            // or 505 status that allows another try, for example after
                            // this.protocol was switched.
                            final TTransportException cause = ex.a;
                            if (StringFormat.isTransportError(cause) && this.metricsEnabled) {
                                Logger2.recordMetric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", Integer.valueOf(cause.getType()), this.deviceId, this.channelId), 1, 1.0);
                            }
                            ++n2;
                            Logger2.debug("Connection", TextBuilder.withCount("Attempts per channel :", ": channel :", n2).append(this.channelId).append(": should Retry :true").toString(), null);
                            // The second retryable failure on one channel ends the call with type
                            // -1; it is thrown from the catch block, so only the outer handler
                            // sees it, closes and rethrows.
                            if (n2 >= 2) {
                                throw new WPTException(-1, ex.a);
                            }
                        }
                        catch (WPTException ex2) {
                            if (this.metricsEnabled) {
                                final String message = ex2.getMessage();
                                // Timeouts are recorded under code 1007 in the metrics, while the
                                // exception itself keeps its own type.
                                if (!StringUtils2.isEmpty(message) && message.contains("SocketTimeoutException")) {
                                    Logger2.recordMetric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", Integer.valueOf(1007), this.deviceId, this.channelId), 1, 1.0);
                                } else {
                                    Logger2.recordMetric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", Integer.valueOf(ex2.getType()), this.deviceId, this.channelId), 1, 1.0);
                                }
                            }
                            Logger2.error("Connection", "Exception in connection. Exception code :" + ex2.getType() + " :" + ex2.getClass().toString() + " :" + ex2.getMessage(), null);
                            // Fail-over happens only when no channel was pinned and the code is 2
                            // (unreachable) or 1012; the channel is added to the exclusion set,
                            // which the unpinned remote route search skips next time.
                            if (StringUtils2.isEmpty(s)) {
                                final int code = ex2.getType();
                                if ((code == 2 || code == 1012) && this.channelId != null) {
                                    Logger2.info(null, "Connection", "Excluded transport :" + this.channelId);
                                    if (this.metricsEnabled) {
                                        Logger2.recordMetric("CONNECTION_FAIL_OVER_" + this.deviceId + "_" + this.channelId, 1, 1.0);
                                    }
                                    set.add(this.channelId);
                                    break failOver;
                                }
                            }
                            throw ex2;
                        }
                    }
                    catch (Throwable ex3) {
                        // Every exception leaving the loop closes the transport first, so no
                        // half-opened connection is kept.
                        this.close();
                        throw ex3;
                    }
                    // Reached only after a retryable failure that still has attempts left: the
                    // transport is closed and the same channel is tried again without resetting
                    // the counter.
                    this.close();
                    continue;
                }
                // After a fail-over the inner loop ends and the outer loop restarts the
                // per-channel counter at 0 for the next channel.
                this.close();
                break;
            }
        }
    }

    /**
     * Reads the HTTP-style response code from a WhisperLinkTransport and turns it into either a
     * RetryableException or the mapped WPTException; for any other transport it returns and the
     * caller throws a generic -1.
     */
    public final void handleErrorResponse(final Transport transport, final String s, final Exception ex) throws TException, RetryableException {
        if (!(transport instanceof WhisperLinkTransport)) {
            return;
        }
        final WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) transport;
        int responseCode = -1;
        try {
            // A failure to read the headers is only logged, leaving the code at -1.
            whisperLinkTransport.readResponseHeaders();
            responseCode = whisperLinkTransport.responseCode;
            Logger2.debug("Connection", "Error code obtained from response :" + responseCode, null);
        }
        catch (TTransportException ex2) {
            Logger2.error("Connection", "ErrorType: " + ex2.getType() + " " + ex2, null);
        }
        if (responseCode == -1) {
            Logger2.warn(null, "Connection", "Could not get response code for connection failure to :" + this.service + ": on device :" + DeviceNames.describeDevice(this.device));
        }
        // Without a response code, a WPTException with a nonzero type is rethrown as is;
        // everything else is wrapped as type -1.
        if (responseCode == -1) {
            if (ex instanceof WPTException) {
                final TTransportException wptException = (WPTException) ex;
                if (wptException.getType() != 0) {
                    throw wptException;
                }
            }
            throw new WPTException(-1, ex);
        }
        else {
            final WPTException httpStatusToException = WhisperLinkTransport.httpStatusToException(responseCode);
            boolean performRetry;
            // Retry starts allowed and is turned off case by case: 401 needs a known device, 501
            // needs another usable protocol, 505 needs a device with a symmetric route on the
            // current channel, and any other code is never retried.
            synchronized (this) {
                performRetry = true;
                if (responseCode != 401) {
                    if (responseCode != 501) {
                        if (responseCode == 505 && this.device != null) {
                            Logger2.info(null, "Connection", "Service requires symmetric discovery but the local device is unknown on destination device");
                            if (!AtomicHelper.hasSymmetricRoute(this.device, this.getChannelId())) {
                                performRetry = false;
                            }
                        } else {
                            performRetry = false;
                        }
                        Logger2.debug("Connection", "Error code is not recognized, code=" + responseCode, null);
                    } else {
                        final HashMap headers = whisperLinkTransport.responseHeaders;
                        String s2;
                        if (headers == null) {
                            s2 = null;
                        }
                        else {
                            s2 = (String) headers.get("x-amzn-avail-prots");
                        }
                        Logger2.info(null, "Connection", "supported headers :" + s2);
                        String s4 = null;
                        // Takes the first advertised protocol that is supported and differs from
                        // the current one. Example: header "bp, json" while using "bp" gives
                        // "json" if supported, and that protocol is used on the retry.
                        if (!StringUtils2.isEmpty(s2)) {
                            final String[] array = s2.split(",");
                            for (final String part : array) {
                                final String trim = part.trim();
                                if (DeviceNames.isSupportedProtocol(trim) && !trim.equals(this.protocol)) {
                                    s4 = trim;
                                    break;
                                }
                            }
                        }
                        if (!StringUtils2.isEmpty(s4)) {
                            Logger2.info(null, "Connection", "Specified protocol " + s + " is not supported, attempting connection again with new protocol: " + s4);
                            this.protocol = s4;
                        } else {
                            performRetry = false;
                        }
                    }
                } else {
                    Logger2.info(null, "Connection", "Unable to authenticate with other device, clearing tokens and retrying (once).");
                    if (this.device != null) {
                        if (ServiceContainer.instance().hasService(AuthService.class)) {
                            if (ServiceContainer.instance().getService(AuthService.class) == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        }
                    } else {
                        performRetry = false;
                    }
                }
            }
            Logger2.debug("Connection", "Error code obtained from response=" + responseCode + ", performRetry=" + performRetry, null);
            // The retryable wrapper lets connectWithRetry try the same channel again instead of
            // failing over.
            if (performRetry) {
                throw new RetryableException(httpStatusToException);
            }
            throw httpStatusToException;
        }
    }

    /**
     * One connection attempt: select and store the transport, then reuse a cached client or open
     * the transport and build a client through the factory. Any failure is passed first to
     * handleConnectionException, then to handleErrorResponse, and ends as type -1 if neither
     * threw.
     */
    public final synchronized Object doConnectOnce(final String channelId, final String s, final int n, final ConnectionOptions options, final HashSet set) throws TException, RetryableException {
        final String format = "doConnectOnce, device=" + DeviceNames.describe(this.device) + ", service=" + this.service + ", protocol=" + s + ", channel=" + channelId + "; excluded=" + set;
        Protocol o2 = null;
        Logger2.debug("Connection", format, null);
        try {
            final ConnectionRequest connectionInfo = this.createConnectionInfo(channelId, options);
            int soTimeout;
            // With options the WhisperLinkTransport server read timeout is set to 0; without
            // options it is left unchanged.
            if (options != null) {
                soTimeout = 0;
            } else {
                soTimeout = -1;
            }
            final Transport selected = this.selectTransport(connectionInfo, s, n, set);
            this.transport = selected;
            // No transport means no route, so the failure is raised as type 1 and mapped through
            // the catch block like any other error.
            if (selected == null) {
                throw new WPTException(1);
            }
            if (soTimeout != -1 && selected instanceof WhisperLinkTransport) {
                ((WhisperLinkTransport) selected).serverReadTimeout = soTimeout;
            }
            // An object-cache transport may supply a client without anything being opened.
            this.client = this.getCachedClient();
            if (this.client == null) {
                if (this.metricsEnabled) {
                    Logger2.recordMetric("CONNECTION_SETUP_TIME_" + this.deviceId + "_" + this.channelId, 2, 0.0);
                }
                this.transport.open();
                if (this.transport instanceof WhisperLinkTransport) {
                    final WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) this.transport;
                    final ServiceClientFactory clientFactory = this.getClientFactory();
                    // The protocol factory is built once per transport: a null or "bp" protocol
                    // uses ClientTransport, any other protocol goes through
                    // DeviceNames.createProtocolFactory.
                    if (whisperLinkTransport.protocolFactory == null) {
                        final String protocol = whisperLinkTransport.protocol;
                        whisperLinkTransport.protocolFactory = protocol != null && !"bp".equals(protocol)
                                ? DeviceNames.createProtocolFactory(whisperLinkTransport, whisperLinkTransport.protocol)
                                : new ClientTransport(whisperLinkTransport, 0);
                    }
                    this.client = clientFactory.getClient(whisperLinkTransport.protocolFactory);
                    final Transport associatedTransport = whisperLinkTransport.associatedTransport;
                    // An associated transport gets a protocol built the same way and a client from
                    // the same factory, whose return value is not stored.
                    if (associatedTransport != null) {
                        final String protocol = whisperLinkTransport.protocol;
                        if (protocol != null && !"bp".equals(protocol)) {
                            o2 = DeviceNames.createProtocolFactory(associatedTransport, whisperLinkTransport.protocol);
                        }
                        else {
                            o2 = new ClientTransport(associatedTransport, 0);
                        }
                    }
                    if (o2 != null) {
                        this.getClientFactory().getClient(o2);
                    }
                }
                else {
                    final ServiceClientFactory clientFactory2 = this.getClientFactory();
                    final Transport t = this.transport;
                    this.client = clientFactory2.getClient(new ClientTransport(t, 0));
                }
                if (this.metricsEnabled) {
                    Logger2.recordMetric("CONNECTION_SETUP_TIME_" + this.deviceId + "_" + this.channelId, 3, 0.0);
                }
            }
        }
        catch (Exception ex) {
            Logger2.debug("Connection", "Exception in connection:" + ex.getMessage(), ex);
            if (this.metricsEnabled) {
                Logger2.recordMetric("CONNECTION_SETUP_TIME_" + this.deviceId + "_" + this.channelId, 4, 0.0);
            }
            // handleConnectionException either throws a mapped code or returns; only then is the
            // response code from the transport examined.
            this.handleConnectionException(ex);
            this.handleErrorResponse(this.transport, s, ex);
            // Reached when neither handler threw, for example a non-WhisperLink transport whose
            // failure had no mapped code.
            throw new WPTException(-1, "Unknown error: " + ex.getClass().toString() + ":" + ex.getMessage());
        }
        final Object client = this.client;
        // Guards against a factory or cache that produced no client.
        if (client == null) {
            throw new WPTException(-1, "Connection client is null");
        }
        return client;
    }

    /** As a DeviceConnection: the client through a filtered connect with these options. */
    @Override
    public final synchronized Object getClient(final Object options) throws TException {
        return this.connectFiltered((ConnectionOptions) options);
    }

    /** As a DeviceConnection: closes the connection. */
    @Override
    public final void release() {
        this.close();
    }

    /**
     * Returns the current client without connecting; null until a connect succeeds or after close.
     */
    public final synchronized Object getClientObject() {
        return this.client;
    }

    public final synchronized String getChannelId() {
        return this.channelId;
    }

    /**
     * Closes and drops the transport and clears the client, so the next connect makes a fresh
     * attempt; connectWithRetry calls it between tries.
     */
    public final synchronized void close() {
        Logger2.debug("Connection", "calling Connection.close for device() " + DeviceNames.describe(this.device), null);
        final Transport transport = this.transport;
        if (transport != null) {
            transport.close();
            this.transport = null;
        }
        this.client = null;
    }
}
