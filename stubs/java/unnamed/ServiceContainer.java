package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for WhisperLink's PlatformManager: the platform's channels, transport factories and
 * services. This platform has none of them, so no channel can be opened and nothing is found.
 */
public class ServiceContainer {
    public final HashMap channels = new HashMap();
    public final HashMap channelFactories = new HashMap();
    public final ConnectionInfo2 connectionInfo = new ConnectionInfo2();
    public final RemoteSettings remoteSettings = new RemoteSettings();
    final ConcurrentHashMap services = new ConcurrentHashMap();
    final AtomicLong ids = new AtomicLong();

    public static ServiceContainer getInstance() {
        return ServiceRegistry.INSTANCE;
    }

    public static ServiceContainer instance() {
        return getInstance();
    }

    public static ServiceContainer getFallbackInstance() {
        return getInstance();
    }

    public ChannelFactory getChannelFactory(String channel) {
        return channel == null ? null : (ChannelFactory) channelFactories.get(channel);
    }

    public ChannelFactory getChannel(String channel) {
        return getChannelFactory(channel);
    }

    public TransportFactory getTransportFactory(Object options, String channel) {
        return null;
    }

    public boolean hasService(Class type) {
        return services.containsKey(type);
    }

    public Object getService(Class type) {
        return services.get(type);
    }

    public String getLocalId() {
        return DeviceNames.getLocalUuid();
    }

    /** The app id is the application's package name. */
    public String getAppId() {
        Context context = com.welvetro.mobile.MyApplication.sContext;
        return context == null ? null : context.getPackageName();
    }

    public String generateId() {
        return "wp_" + ids.incrementAndGet();
    }

    public final java.util.HashMap<Class, Object> components = new java.util.HashMap<>();

    public Object get(Class type) {
        return components.get(type);
    }
}
