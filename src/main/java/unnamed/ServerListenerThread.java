/*
 * Listens for one service on a WpServer. It opens the server transport and, until server.stopped
 * is set, accepts connections. Each connection is wrapped in a ServerConnection with a new
 * processor and run on the server's thread pool. An optional one-per-remote-device policy applies
 * when the service id is in server.remoteServiceIds. It keeps connectionsByDevice, interrupts a
 * device's earlier connection when a new one arrives, and submits the new one with retries.
 * transportLock guards the transport field so doInterrupt can wait for the loop to close it.
 * policyLock guards the map, and enqueueConnection waits on waitLock until onConnectionReleased or
 * a timeout wakes it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;

import org.apache.thrift.transport.TTransportException;

public final class ServerListenerThread extends NamedTask {
    /**
     * Local device uuid; connections whose transport reports this same uuid are exempt from the
     * policy.
     */
    public final String instanceId;
    public final String serviceId;
    public final String serviceName;
    public final WpServer server;
    public final Object transportLock = new Object();
    public ServerTransport transport = null;
    /**
     * Non-null only while the policy is enabled; always read and replaced under policyLock.
     */
    public HashMap<String, ServerConnection> connectionsByDevice = null;
    public final Object policyLock = new Object();
    /**
     * A copy-on-write list lets doInterrupt iterate while the accept loop keeps adding to it.
     */
    public final CopyOnWriteArrayList<ServerConnection> activeConnections = new CopyOnWriteArrayList<>();
    public final Object waitLock = new Object();
    public boolean onePerRemoteDevice = false;

    public ServerListenerThread(WpServer wpServer, ServerTransport serverTransport, String serviceId, String serviceName) {
        // Thread name follows "svr_<serviceId>_<serviceName>", for example "svr_abc_Foo".
        super(StringParts.concat("svr_", serviceId, "_", serviceName), null);
        this.server = wpServer;
        this.transport = serverTransport;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.instanceId = DeviceNames.getLocalDeviceUuid();
    }

    @Override
    public final void doRun() {
        Logger2.debug("WPServer", "Running transport listener for: " + this.serviceId, null);
        // The policy is synced once before listening begins.
        updateConnectionPolicy();
        int failures = 0;
        try {
            // If listen fails the method returns here, before the loop's finally block, so the
            // transport stays set and onTransportExited is not called.
            this.transport.listen();
        } catch (TTransportException e) {
            Logger2.error(e, "WPServer", "Error occurred during listening.");
            Logger2.debug("WPServer", "Exiting transport listener: " + this.serviceId, null);
            return;
        }
        try {
            while (!this.server.stopped) {
                ConnectionTransport accepted = null;
                boolean closeAccepted = false;
                try {
                    accepted = this.transport.accept();
                    ServiceHost serviceHost = this.server.findHandler(this.serviceId).createProcessor();
                    WpServer.addDirectConnectionInfo(this.server, accepted, this.serviceId);
                    ServerConnection connection = new ServerConnection(this, this.serviceId, accepted, serviceHost);
                    // When the policy displaced an earlier connection from the same device, the
                    // new one goes through enqueueConnection, which retries while the pool is
                    // full. Otherwise it runs directly, and a full pool throws
                    // RejectedExecutionException, which is caught below.
                    if (enforceOnePerRemoteDevice(connection)) {
                        enqueueConnection(connection);
                    } else {
                        this.server.threadPool.execute(connection);
                    }
                    // Reached only after a successful submission; a connection rejected by the
                    // pool is never tracked.
                    this.activeConnections.add(connection);
                } catch (RejectedExecutionException e) {
                    Logger2.error(null, "WPServer", "Failed to execute connection, too many connections active. sid=" + this.serviceId + " Error Message :" + e.getMessage());
                    // A WhisperLink peer is given 503 before the transport is closed, so it sees a
                    // busy response.
                    if (accepted instanceof WhisperLinkTransport) {
                        ((WhisperLinkTransport) accepted).responseCode = 503;
                    }
                    closeAccepted = true;
                    this.server.logConnectionInfos("doRun(): RejectedExecutionException");
                } catch (Exception e) {
                    if (accepted instanceof WhisperLinkTransport) {
                        // 507 marks a connection-limit rejection and 500 marks any other
                        // acceptance error.
                        if (e instanceof ConnectionLimitException) {
                            ((WhisperLinkTransport) accepted).responseCode = 507;
                        } else {
                            ((WhisperLinkTransport) accepted).responseCode = 500;
                        }
                    }
                    closeAccepted = true;
                    // Failures are counted only while the server is running, and the count is
                    // never reset after a success. The 11th counted failure over the thread's life
                    // breaks out of the loop.
                    if (!this.server.stopped) {
                        failures++;
                        Logger2.warning("WPServer", "Transport error occurred during acceptance of message. #Failure :" + failures, e);
                    }
                    if (failures > 10) {
                        Logger2.warning("WPServer", "Failure :" + failures + " exceeded max retries at :10. Stopping server.", null);
                        break;
                    }
                } finally {
                    // Only transports whose handling failed are closed here; accepted ones belong to their connection.
                    if (closeAccepted && accepted != null) {
                        accepted.close();
                    }
                }
            }
        } finally {
            // The transport is set to null under transportLock, and notifyAll wakes a doInterrupt
            // that is waiting for the loop to finish.
            this.transport.close();
            synchronized (this.transportLock) {
                this.transport = null;
                this.transportLock.notifyAll();
            }
        }
        Logger2.debug("WPServer", "Exiting transport listener: " + this.serviceId, null);
        // Reached after the loop ends because of stopped or because of the failure limit.
        WpServer.onTransportExited(this.server, this);
    }

    @Override
    public final void doInterrupt() {
        // Interrupts the transport and then waits up to 6666 ms for doRun's finally to clear it.
        // wait releases transportLock, which lets that finally block enter. On timeout or early
        // wakeup, the connections are interrupted anyway.
        synchronized (this.transportLock) {
            ServerTransport serverTransport = this.transport;
            if (serverTransport != null) {
                serverTransport.interrupt();
                try {
                    this.transportLock.wait(6666L);
                } catch (InterruptedException e) {
                    Logger2.error(e, "WPServer", "Exception when waiting for server transport to interrupt");
                }
            }
            Iterator<ServerConnection> it = this.activeConnections.iterator();
            while (it.hasNext()) {
                ServerConnection next = it.next();
                Logger2.debug("WPServer", next + " is interrupted", null);
                // Every connection ever added is interrupted, still under transportLock.
                next.doInterrupt();
            }
        }
    }

    public final void enqueueConnection(ServerConnection connection) {
        // Up to 5 attempts. Each rejection waits up to 500 ms on waitLock, including the last, so
        // the worst case is about 2.5 s. onConnectionReleased can wake the wait early, and
        // interrupts are swallowed.
        for (int i = 0; i < 5; i++) {
            try {
                this.server.threadPool.execute(connection);
                return;
            } catch (RejectedExecutionException e) {
                synchronized (this.waitLock) {
                    try {
                        this.waitLock.wait(500L);
                    } catch (InterruptedException interrupted) {
                    }
                }
            }
        }
        // The map entry is removed while it still points at this connection. The thrown
        // RejectedExecutionException is then handled by doRun, which sets 503 and closes the
        // transport.
        onConnectionFinished(this, connection);
        throw new RejectedExecutionException("Thread pool still full after retries. sid=" + this.serviceId);
    }

    public final boolean enforceOnePerRemoteDevice(ServerConnection connection) {
        boolean enabled = this.onePerRemoteDevice;
        ConnectionTransport connectionTransport = connection.transport;
        // A connection is subject to the policy only if the policy is on, its transport is a
        // WhisperLinkTransport, and its device uuid differs from instanceId.
        WhisperLinkTransport whisperLinkTransport = (enabled && (connectionTransport instanceof WhisperLinkTransport) && !this.instanceId.equals(((WhisperLinkTransport) connectionTransport).localDevice.uuid)) ? (WhisperLinkTransport) connectionTransport : null;
        if (whisperLinkTransport == null) {
            return false;
        }
        ServerConnection previous = null;
        synchronized (this.policyLock) {
            HashMap<String, ServerConnection> hashMap = this.connectionsByDevice;
            if (hashMap != null) {
                // put returns the connection previously recorded for this uuid. A null map means
                // the policy was turned off, and nothing is tracked.
                previous = hashMap.put(whisperLinkTransport.localDevice.uuid, connection);
            }
        }
        if (previous != null) {
            WhisperLinkTransport previousTransport = (WhisperLinkTransport) previous.transport;
            String metricName = "ONE_PER_REMOTE_DEVICE_" + this.serviceId;
            Logger2.metric(metricName, 1, 1.0d);
            String uuid = previousTransport.localDevice.uuid;
            String id = this.serviceId;
            String connectionId = previousTransport.connectionId;
            String channel = previousTransport.channel;
            Logger2.debug("WPServer",
                    StringBuilderUtil.finish(StringBuilderUtil.create("CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE Interrupting client: UUID: ", uuid,
                    " Service Id: ", id, ", Connection Id: "), connectionId, " Channel: ", channel, " "), null);
            // The older connection is interrupted outside policyLock. Returning true sends the
            // caller down the retrying enqueue path, which waits for pool capacity.
            previous.doInterrupt();
            return true;
        }
        // The first connection from a device is just recorded and runs directly.
        return false;
    }

    public static void onConnectionReleased(ServerListenerThread serverListenerThread) {
        // enqueueConnection is only used when the policy is on, so waiters are woken only then.
        if (serverListenerThread.onePerRemoteDevice) {
            synchronized (serverListenerThread.waitLock) {
                serverListenerThread.waitLock.notifyAll();
            }
        }
    }

    public static void onConnectionFinished(ServerListenerThread serverListenerThread, ServerConnection connection) {
        boolean enabled = serverListenerThread.onePerRemoteDevice;
        ConnectionTransport connectionTransport = connection.transport;
        WhisperLinkTransport whisperLinkTransport = (enabled && (connectionTransport instanceof WhisperLinkTransport) && !serverListenerThread.instanceId.equals(((WhisperLinkTransport) connectionTransport).localDevice.uuid)) ? (WhisperLinkTransport) connectionTransport : null;
        if (whisperLinkTransport != null) {
            synchronized (serverListenerThread.policyLock) {
                HashMap<String, ServerConnection> hashMap = serverListenerThread.connectionsByDevice;
                // The entry is removed only if it still maps to this connection, so a replaced
                // connection that finishes does not remove its successor.
                if (hashMap != null && connection == hashMap.get(whisperLinkTransport.localDevice.uuid)) {
                    serverListenerThread.connectionsByDevice.remove(whisperLinkTransport.localDevice.uuid);
                }
            }
        }
    }

    /**
     * Brings onePerRemoteDevice in line with server.remoteServiceIds. Enabling creates an empty
     * map, and disabling drops the map with its entries; if the flag is unchanged, the map is left
     * alone.
     */
    public final void updateConnectionPolicy() {
        boolean contains = this.server.remoteServiceIds.contains(this.serviceId);
        if (contains != this.onePerRemoteDevice) {
            Logger2.info(null, "WPServer", "STR.setConnectionPolicyOnePerRemoteDevice() enabled=" + contains + " service Id: " + this.serviceId);
            this.onePerRemoteDevice = contains;
            synchronized (this.policyLock) {
                if (contains) {
                    this.connectionsByDevice = new HashMap<>();
                } else {
                    this.connectionsByDevice = null;
                }
            }
        }
    }
}
