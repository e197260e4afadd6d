/*
 * Bundles many unrelated callbacks into one holder: each constructor stores an integer kind and a
 * target object, and each interface method casts target to the one type it works on. An instance
 * is therefore usable only for the callbacks whose cast matches what it was built with, and a
 * mismatch fails with a ClassCastException. The largest path is a Thrift request dispatcher that
 * reads a method name, decodes its arguments, calls the service registry and writes a reply or an
 * application exception. Other paths forward DASH manifest load events, relay player, cast and
 * surface events, log profile-install results, pool items and write protobuf groups.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.Surface;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.media3.common.FrameInfo;
import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.activities.MasterActivity;

import j$.util.Objects;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

public final class PolymorphicHolder implements Supplier, ResultListener, ErrorListener, FrameListener, SuccessContinuation, LoadListener, PlaybackListener, SurfaceListener, NavigationListener, EpgPlayerCallback, ServiceHost {
    /**
     * Serves as the fallback factory in the int constructor's default branch when the reflective
     * lookup fails; being static, one instance is shared by every holder.
     */
    public static final pi1 primaryFactory = new pi1(1);
    /**
     * Placed second, after EmptyData.EMPTY, in the entry group that the int constructor builds for
     * kind 2.
     */
    public static final CompactFactory secondaryFactory = new CompactFactory(13);
    public static final SharedInstance sharedInstance = new SharedInstance();
    /**
     * Set by every constructor and never changed afterwards; combine is the only method here that
     * branches on it, choosing between kind 11 and every other kind.
     */
    public final int kind;
    /**
     * The object the callbacks act on; each method casts it to its own expected type. The (int,
     * boolean) constructor leaves it null.
     */
    public Object target;

    public PolymorphicHolder(int i, boolean z) {
        this.kind = i;
    }

    /**
     * General form: stores any object as target under the given kind, for example a
     * DashMediaSource, an EpgFragment or a ServiceRegistryImpl, each of which is cast back by the
     * matching callbacks below.
     */
    public PolymorphicHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind at 19 and wraps a new GestureDetector built from the context and listener; with a
     * null Handler argument the detector creates its own handler on the calling thread's looper,
     * so this must run on a thread that has one.
     */
    public PolymorphicHolder(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.kind = 19;
        this.target = new GestureDetector(context, onGestureListener, null);
    }

    /**
     * Fixes kind at 16 and wraps the view in a fresh TextViewHelper, so each holder built this way
     * owns its own helper rather than sharing one.
     */
    public PolymorphicHolder(TextView textView) {
        this.kind = 16;
        this.target = new TextViewHelper(textView);
    }

    /**
     * Fixes kind at 10 and links both ways: target points at the output and output.owner points
     * back at this holder, which writeMessageField later passes along when a nested message is
     * written. The null check runs before either assignment, so a null output fails before any
     * link is made.
     */
    public PolymorphicHolder(CodedOutput output) {
        this.kind = 10;
        Internal.checkNotNull(output, "output");
        this.target = output;
        output.owner = this;
    }

    /**
     * Chooses the target from the kind alone: 2 builds an entry group, 6 a counter starting at
     * zero, 7 a copy-on-write list, 8 the empty deque that recycleItem fills, 15 a handler bound
     * to the main looper, and every other value a composite info factory.
     */
    public PolymorphicHolder(int i) {
        this.kind = i;
        Object fieldSet;
        switch (i) {
            case 2:
                int version = RuntimeInfo.version;
                FieldEntry[] entries = {EmptyData.EMPTY, secondaryFactory};
                fieldSet = new FieldEntryGroup(entries, 9);
                break;
            case 6:
                fieldSet = new AtomicInteger(0);
                break;
            case 7:
                fieldSet = new CopyOnWriteArrayList();
                break;
            case 8:
                fieldSet = new ArrayDeque(0);
                break;
            case 15:
                // Bound to the main looper whatever thread runs this constructor, so work posted
                // to it runs on the main thread.
                fieldSet = DrmSchemeResolver.createHandler(Looper.getMainLooper());
                break;
            default:
                DefaultRegistry registry = DefaultRegistry.instance;
                InfoFactory descriptorFactory;
                // Uses the descriptor-based factory when it is on the classpath, otherwise the fallback.
                try {
                    descriptorFactory = (InfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception e) {
                    // Any Exception from the lookup, such as a missing class or method or a
                    // failing invoke, lands here, so the constructor itself does not throw and
                    // simply uses primaryFactory.
                    descriptorFactory = PolymorphicHolder.primaryFactory;
                }
                // pi1.b comes first and the found or fallback factory second; the array itself is
                // assigned to the composite, so this order is the order the composite holds.
                InfoFactory[] factories = {pi1.b, descriptorFactory};
                CompositeInfoFactory composite = new CompositeInfoFactory();
                composite.factories = factories;
                Charset charset = Internal.a;
                fieldSet = composite;
                break;
        }
        // Each branch assigns fieldSet exactly once, and this single store is the only write to
        // target in this constructor.
        this.target = fieldSet;
    }

    /**
     * Prints one line to standard error: a timestamp, the log site and the message. The time is
     * logData.b divided by 1,000,000 and read as epoch milliseconds, so b = 2,500,000,000 gives
     * 2,500 ms after the epoch. The formatter uses the default locale and time zone, and Z renders
     * the zone offset such as +0000.
     */
    public static void logError(String str, ym6 logData) {
        StringBuilder stringBuilder = new StringBuilder();
        Date date = new Date(logData.b / 1000000L);
        stringBuilder.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));
        stringBuilder.append(": logging error [");
        LogSite logSite = logData.d;
        // Without a log site nothing is printed; Logger2.fail is called with an explanation
        // instead, and the built prefix is dropped.
        if (logSite != null) {
            // Writes the site details between the opening bracket and the closing ']: ' appended
            // next, so the message follows the site.
            DeviceFactory.appendLogSite(1, logSite, stringBuilder);
            stringBuilder.append("]: ").append(str);
            System.err.println(stringBuilder);
            // Flushed at once so the line is not held in the stream's buffer.
            System.err.flush();
            return;
        }
        Logger2.fail("cannot request log site information prior to postProcess()");
    }

    @Override
    public final void onSurfaceCreated() {
        PlayerState playerState = (PlayerState) this.target;
        Surface surface = playerState.currentSurface;
        if (surface != null) {
            HandlerHolder handlerHolder = playerState.surfaceHandler;
            Handler handler = (Handler) handlerHolder.handler;
            if (handler != null) {
                // elapsedRealtime counts from boot and keeps counting in deep sleep, so the stamp
                // does not move when the wall clock is changed.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new SurfaceRedrawTask(handlerHolder, surface, elapsedRealtime));
            }
            playerState.surfaceReady = true;
        }
    }

    @Override
    public final void onSurfaceDestroyed() {
        PlayerState playerState = (PlayerState) this.target;
        if (playerState.currentSurface != null) {
            playerState.setSurfaceState(0, 1);
        }
    }

    /**
     * Returns, in list order, the value each map in target stores under cls; maps without that key
     * add nothing, while a key mapped to null adds a null. The result is a new list, empty when no
     * map matches or target is empty, so callers may change it without touching target.
     */
    public final LinkedList collectByType(Class cls) {
        LinkedList linkedList = new LinkedList();
        LinkedList<Map> linkedList2 = (LinkedList<Map>) this.target;
        for (Map map : linkedList2) {
            if (map.containsKey(cls)) {
                linkedList.add(map.get(cls));
            }
        }
        return linkedList;
    }

    @Override
    public final Object combine(KeyMapper keyMapper, Object obj, Object obj2) {
        // Kind 11 maps keyMapper through the KeyMapper held in target and hands that result and
        // obj, cast to SourceEntry, to the Combiner in obj2, returning what it returns. Any other
        // kind ignores obj2, appends an immutable (keyMapper, obj) pair to the target list and
        // returns null; repeated keys are all kept because the target is a list.
        switch (this.kind) {
            case 11:
                SourceEntry sourceEntry = (SourceEntry) obj;
                return ((Combiner) obj2).apply(((KeyMapper) this.target).map(keyMapper), sourceEntry);
            default:
                ArrayList arrayList2 = (ArrayList) this.target;
                arrayList2.add(new AbstractMap.SimpleImmutableEntry(keyMapper, obj));
                return null;
        }
    }

    // Reads one registrar call from the input protocol, runs it and writes the reply.
    public final boolean dispatchRpc(RpcProtocol inputProtocol, RpcProtocol outputProtocol) throws IOException, TException {
        // The registry is cast once and serves every call decoded below. Each handled name follows
        // the same shape: read the arguments up to the STOP field, close struct and message, call
        // the registry, then write a reply (message type 2) under the request's seqId and flush.
        // Returns true whenever a reply, even an exception reply, was written.
        ServiceRegistryImpl serviceRegistryImpl = (ServiceRegistryImpl) this.target;
        RpcMessage message = inputProtocol.readMessageBegin();
        int seqId = message.seqId;
        // Only TProtocolException is caught; an IOException, any other TException or a runtime
        // exception from the registry leaves this method with no reply written.
        try {
            if (message.name.equals("registerService")) {
                // registerService, search and registerDataExporter all decode into
                // RegisterServiceArgs, built with 1, 2 and 0 respectively; the args struct reads
                // its own fields and stop marker, so only the message end is read here.
                RegisterServiceArgs registerServiceArgs = new RegisterServiceArgs(1);
                registerServiceArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                ServiceInfo serviceInfo = serviceRegistryImpl.registerService((ServiceInfo) registerServiceArgs.service, (ArrayList) registerServiceArgs.devices);
                outputProtocol.writeMessageBegin(new RpcMessage("registerService", (byte) 2, seqId));
                outputProtocol.writeStructBegin();
                // The reply struct holds one success field carrying the registered ServiceInfo,
                // followed by the STOP marker that closes the struct.
                outputProtocol.writeFieldBegin(FieldIds.REGISTER_SERVICE_SUCCESS);
                serviceInfo.write(outputProtocol);
                outputProtocol.writeFieldEnd();
                outputProtocol.writeFieldStop();
                outputProtocol.writeStructEnd();
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            }
            if (message.name.equals("deregisterService")) {
                inputProtocol.readStructBegin();
                ServiceInfo serviceInfo = null;
                // Reads fields until the STOP marker (type 0). Only field 1 holding a struct (type
                // 12) is decoded; other ids, or field 1 with another type, are skipped whole, so
                // unexpected fields do not break decoding. If field 1 never arrives, null is
                // passed to deRegisterService; a repeated field 1 replaces the earlier value.
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        serviceRegistryImpl.deRegisterService(serviceInfo);
                        outputProtocol.writeMessageBegin(new RpcMessage("deregisterService", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        // Calls with no result reply with a struct carrying only the STOP marker,
                        // which still tells the caller the call finished.
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 12) {
                        serviceInfo = new ServiceInfo();
                        serviceInfo.read(inputProtocol);
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            if (message.name.equals("registerCallback")) {
                // RegisterCallbackArgs supplies appId, name, kind, mode and timeout, in that
                // order, to registerCallback, whose DeviceListener is written back as the success
                // field.
                RegisterCallbackArgs registerCallbackArgs = new RegisterCallbackArgs();
                registerCallbackArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                DeviceListener registerCallback = serviceRegistryImpl.registerCallback(registerCallbackArgs.appId, registerCallbackArgs.name, registerCallbackArgs.kind, registerCallbackArgs.mode, registerCallbackArgs.timeout);
                outputProtocol.writeMessageBegin(new RpcMessage("registerCallback", (byte) 2, seqId));
                outputProtocol.writeStructBegin();
                outputProtocol.writeFieldBegin(FieldIds.REGISTER_CALLBACK_SUCCESS);
                registerCallback.write(outputProtocol);
                outputProtocol.writeFieldEnd();
                outputProtocol.writeFieldStop();
                outputProtocol.writeStructEnd();
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            }
            if (message.name.equals("deregisterCallback")) {
                inputProtocol.readStructBegin();
                // Same field loop as deregisterService, but field 1 decodes into a DeviceListener
                // that is handed to onListenerRemoved, or null when the field is absent.
                DeviceListener listener = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        serviceRegistryImpl.onListenerRemoved(listener);
                        outputProtocol.writeMessageBegin(new RpcMessage("deregisterCallback", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 12) {
                        listener = new DeviceListener();
                        listener.read(inputProtocol);
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            // Takes no arguments: every field, whatever its id, is skipped up to STOP.
            // listKnownDevices is then written as a list of structs (element type 12) whose header
            // carries the size; an empty result still writes a header of size 0.
            if (message.name.equals("getLocalRegisteredServices")) {
                inputProtocol.readStructBegin();
                while (true) {
                    byte type = inputProtocol.readFieldBegin().type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        ArrayList listKnownDevices = serviceRegistryImpl.listKnownDevices();
                        outputProtocol.writeMessageBegin(new RpcMessage("getLocalRegisteredServices", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldBegin(FieldIds.GET_LOCAL_SERVICES_SUCCESS);
                        // The header size must equal the number of elements that follow, since
                        // readers use it to know how many to read; the size is read once and the
                        // loop writes exactly that many.
                        outputProtocol.writeListBegin(new ListHeader((byte) 12, listKnownDevices.size()));
                        int size = listKnownDevices.size();
                        int index = 0;
                        while (index < size) {
                            Object item = listKnownDevices.get(index);
                            index++;
                            ((ServiceInfo) item).write(outputProtocol);
                        }
                        outputProtocol.writeListEnd();
                        outputProtocol.writeFieldEnd();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    ProtocolUtils.skip(inputProtocol, type);
                    inputProtocol.readFieldEnd();
                }
            }
            // The search message is served by searchAll with the decoded service and device list,
            // and gets an empty reply.
            if (message.name.equals("search")) {
                RegisterServiceArgs registerServiceArgs2 = new RegisterServiceArgs(2);
                registerServiceArgs2.read(inputProtocol);
                inputProtocol.readMessageEnd();
                serviceRegistryImpl.searchAll((ServiceInfo) registerServiceArgs2.service, (ArrayList) registerServiceArgs2.devices);
                outputProtocol.writeMessageBegin(new RpcMessage("search", (byte) 2, seqId));
                outputProtocol.writeStructBegin();
                outputProtocol.writeFieldStop();
                outputProtocol.writeStructEnd();
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            }
            // The searchAll message is served by searchDevices with the service, devices and flag
            // from SearchAllArgs, and gets an empty reply.
            if (message.name.equals("searchAll")) {
                SearchAllArgs searchAllArgs = new SearchAllArgs();
                searchAllArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                serviceRegistryImpl.searchDevices(searchAllArgs.service, searchAllArgs.devices, searchAllArgs.flag);
                outputProtocol.writeMessageBegin(new RpcMessage("searchAll", (byte) 2, seqId));
                outputProtocol.writeStructBegin();
                outputProtocol.writeFieldStop();
                outputProtocol.writeStructEnd();
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            }
            // Field 1 must be a list (type 15); its elements are read as strings, trusting the
            // header size, so a header of size 3 reads three strings. The element type in the
            // header is not checked, and a missing field passes null to cancelSearch.
            if (message.name.equals("cancelSearch")) {
                inputProtocol.readStructBegin();
                ArrayList list = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        serviceRegistryImpl.cancelSearch(list);
                        outputProtocol.writeMessageBegin(new RpcMessage("cancelSearch", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 15) {
                        ListHeader h = inputProtocol.readListBegin();
                        list = new ArrayList<>(h.size);
                        for (int i2 = 0; i2 < h.size; i2++) {
                            list.add(inputProtocol.readString());
                        }
                        inputProtocol.readListEnd();
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            // addRegistrarListener and removeRegistrarListener share the callback loop: field 1 as
            // a struct becomes a DeviceListener, null when absent, passed to addListener or
            // removeListener.
            if (message.name.equals("addRegistrarListener")) {
                inputProtocol.readStructBegin();
                DeviceListener listener = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        serviceRegistryImpl.addListener(listener);
                        outputProtocol.writeMessageBegin(new RpcMessage("addRegistrarListener", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 12) {
                        listener = new DeviceListener();
                        listener.read(inputProtocol);
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            if (message.name.equals("removeRegistrarListener")) {
                inputProtocol.readStructBegin();
                DeviceListener listener = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        serviceRegistryImpl.removeListener(listener);
                        outputProtocol.writeMessageBegin(new RpcMessage("removeRegistrarListener", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 12) {
                        listener = new DeviceListener();
                        listener.read(inputProtocol);
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            // Field 1 as a struct becomes the DeviceFilter, null if absent. The devices from
            // findDevicesFor are written as a struct list, each element cast to Device, so the
            // registry must return Device objects here.
            if (message.name.equals("getKnownDevices")) {
                inputProtocol.readStructBegin();
                DeviceFilter deviceFilter = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        ArrayList findDevicesFor = serviceRegistryImpl.findDevicesFor(deviceFilter);
                        outputProtocol.writeMessageBegin(new RpcMessage("getKnownDevices", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldBegin(FieldIds.GET_KNOWN_DEVICES_SUCCESS);
                        outputProtocol.writeListBegin(new ListHeader((byte) 12, findDevicesFor.size()));
                        int size = findDevicesFor.size();
                        int index = 0;
                        while (index < size) {
                            Object item = findDevicesFor.get(index);
                            index++;
                            ((Device) item).write(outputProtocol);
                        }
                        outputProtocol.writeListEnd();
                        outputProtocol.writeFieldEnd();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 12) {
                        deviceFilter = new DeviceFilter();
                        deviceFilter.read(inputProtocol);
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            if (message.name.equals("verifyConnectivity")) {
                VerifyArgs verifyArgs = new VerifyArgs();
                verifyArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                serviceRegistryImpl.verifyConnectivity(verifyArgs.devices);
                outputProtocol.writeMessageBegin(new RpcMessage("verifyConnectivity", (byte) 2, seqId));
                outputProtocol.writeStructBegin();
                outputProtocol.writeFieldStop();
                outputProtocol.writeStructEnd();
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            }
            // Same filter decoding as getKnownDevices, but the elements from getServiceOnDevice
            // are cast to ServiceInfo when written.
            if (message.name.equals("getFilteredServices")) {
                inputProtocol.readStructBegin();
                DeviceFilter deviceFilter = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        ArrayList serviceOnDevice = serviceRegistryImpl.getServiceOnDevice(deviceFilter);
                        outputProtocol.writeMessageBegin(new RpcMessage("getFilteredServices", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldBegin(FieldIds.GET_FILTERED_SUCCESS);
                        outputProtocol.writeListBegin(new ListHeader((byte) 12, serviceOnDevice.size()));
                        int size = serviceOnDevice.size();
                        int index = 0;
                        while (index < size) {
                            Object item = serviceOnDevice.get(index);
                            index++;
                            ((ServiceInfo) item).write(outputProtocol);
                        }
                        outputProtocol.writeListEnd();
                        outputProtocol.writeFieldEnd();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 12) {
                        deviceFilter = new DeviceFilter();
                        deviceFilter.read(inputProtocol);
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            // No-argument call like getLocalRegisteredServices; the elements of
            // getDeviceServiceMap are written as ServiceRecord structs.
            if (message.name.equals("getAllServices")) {
                inputProtocol.readStructBegin();
                while (true) {
                    byte type = inputProtocol.readFieldBegin().type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        ArrayList deviceServiceMap = serviceRegistryImpl.getDeviceServiceMap();
                        outputProtocol.writeMessageBegin(new RpcMessage("getAllServices", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldBegin(FieldIds.GET_ALL_SERVICES_SUCCESS);
                        outputProtocol.writeListBegin(new ListHeader((byte) 12, deviceServiceMap.size()));
                        int size = deviceServiceMap.size();
                        int index = 0;
                        while (index < size) {
                            Object item = deviceServiceMap.get(index);
                            index++;
                            ((ServiceRecord) item).write(outputProtocol);
                        }
                        outputProtocol.writeListEnd();
                        outputProtocol.writeFieldEnd();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    ProtocolUtils.skip(inputProtocol, type);
                    inputProtocol.readFieldEnd();
                }
            }
            // Field 1 as a struct becomes the Device whose services are looked up, or null when
            // absent.
            if (message.name.equals("getServicesByDevice")) {
                inputProtocol.readStructBegin();
                Device device = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        List servicesOnDevice = serviceRegistryImpl.getServicesOnDevice(device);
                        outputProtocol.writeMessageBegin(new RpcMessage("getServicesByDevice", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        // A null list from getServicesOnDevice omits the success field, so the
                        // reply holds only STOP; an empty list instead writes a header of size 0.
                        if (servicesOnDevice != null) {
                            outputProtocol.writeFieldBegin(FieldIds.GET_SERVICES_BY_DEVICE_SUCCESS);
                            outputProtocol.writeListBegin(new ListHeader((byte) 12, servicesOnDevice.size()));
                            for (ServiceInfo serviceInfo : (List<ServiceInfo>) servicesOnDevice) {
                                serviceInfo.write(outputProtocol);
                            }
                            outputProtocol.writeListEnd();
                            outputProtocol.writeFieldEnd();
                        }
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 12) {
                        device = new Device();
                        device.read(inputProtocol);
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            // Field 1 must be a string (type 11) naming the device; the result of getDeviceOrThrow
            // is written as the success struct. Whatever that method throws escapes uncaught
            // unless it is a TProtocolException.
            if (message.name.equals("getDevice")) {
                inputProtocol.readStructBegin();
                String str = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        Device deviceOrThrow = serviceRegistryImpl.getDeviceOrThrow(str);
                        outputProtocol.writeMessageBegin(new RpcMessage("getDevice", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldBegin(FieldIds.GET_DEVICE_SUCCESS);
                        deviceOrThrow.write(outputProtocol);
                        outputProtocol.writeFieldEnd();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 11) {
                        str = inputProtocol.readString();
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            // No-argument call; the elements of getAllDevices are written as ServiceRecord
            // structs.
            if (message.name.equals("getDevicesAndAllExplorerRoutes")) {
                inputProtocol.readStructBegin();
                while (true) {
                    byte type = inputProtocol.readFieldBegin().type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        ArrayList allDevices = serviceRegistryImpl.getAllDevices();
                        outputProtocol.writeMessageBegin(new RpcMessage("getDevicesAndAllExplorerRoutes", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldBegin(FieldIds.GET_DEVICES_AND_EXPLORERS_SUCCESS);
                        outputProtocol.writeListBegin(new ListHeader((byte) 12, allDevices.size()));
                        int size = allDevices.size();
                        int index = 0;
                        while (index < size) {
                            Object item = allDevices.get(index);
                            index++;
                            ((ServiceRecord) item).write(outputProtocol);
                        }
                        outputProtocol.writeListEnd();
                        outputProtocol.writeFieldEnd();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    ProtocolUtils.skip(inputProtocol, type);
                    inputProtocol.readFieldEnd();
                }
            }
            // getConnectionInfo and getConnectionInfo2 decode the same single string field and
            // differ only in the registry method they call: getDeviceForUuidAsync here,
            // getDeviceByUuidSafe below.
            if (message.name.equals("getConnectionInfo")) {
                inputProtocol.readStructBegin();
                String str = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        ConnectionInfo deviceForUuidAsync = serviceRegistryImpl.getDeviceForUuidAsync(str);
                        outputProtocol.writeMessageBegin(new RpcMessage("getConnectionInfo", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldBegin(FieldIds.GET_CONNECTION_INFO_SUCCESS);
                        deviceForUuidAsync.write(outputProtocol);
                        outputProtocol.writeFieldEnd();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 11) {
                        str = inputProtocol.readString();
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            if (message.name.equals("getConnectionInfo2")) {
                inputProtocol.readStructBegin();
                String str = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        ConnectionInfo deviceByUuidSafe = serviceRegistryImpl.getDeviceByUuidSafe(str);
                        outputProtocol.writeMessageBegin(new RpcMessage("getConnectionInfo2", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldBegin(FieldIds.GET_CONNECTION_INFO2_SUCCESS);
                        deviceByUuidSafe.write(outputProtocol);
                        outputProtocol.writeFieldEnd();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 11) {
                        str = inputProtocol.readString();
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            // No-argument call that runs clearExternalDevices2 and sends an empty reply.
            if (message.name.equals("clearDiscoveredCache")) {
                inputProtocol.readStructBegin();
                while (true) {
                    byte type = inputProtocol.readFieldBegin().type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        serviceRegistryImpl.clearExternalDevices2();
                        outputProtocol.writeMessageBegin(new RpcMessage("clearDiscoveredCache", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    ProtocolUtils.skip(inputProtocol, type);
                    inputProtocol.readFieldEnd();
                }
            }
            // The list written here has string elements (type 11), so each item is written with
            // writeString rather than as a struct.
            if (message.name.equals("getAvailableExplorers")) {
                inputProtocol.readStructBegin();
                while (true) {
                    byte type = inputProtocol.readFieldBegin().type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        ArrayList searchExplorers = serviceRegistryImpl.getSearchExplorers();
                        outputProtocol.writeMessageBegin(new RpcMessage("getAvailableExplorers", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldBegin(FieldIds.GET_AVAILABLE_EXPLORERS_SUCCESS);
                        outputProtocol.writeListBegin(new ListHeader((byte) 11, searchExplorers.size()));
                        int size = searchExplorers.size();
                        int index = 0;
                        while (index < size) {
                            Object item = searchExplorers.get(index);
                            index++;
                            outputProtocol.writeString((String) item);
                        }
                        outputProtocol.writeListEnd();
                        outputProtocol.writeFieldEnd();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    ProtocolUtils.skip(inputProtocol, type);
                    inputProtocol.readFieldEnd();
                }
            }
            // The enabled flag is read from the args first and passed last, after discoveryType
            // and devices.
            if (message.name.equals("setDiscoverable")) {
                SetDiscoverableArgs setDiscoverableArgs = new SetDiscoverableArgs();
                setDiscoverableArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                boolean z = setDiscoverableArgs.enabled;
                serviceRegistryImpl.setDiscoverable(setDiscoverableArgs.discoveryType, setDiscoverableArgs.devices, z);
                outputProtocol.writeMessageBegin(new RpcMessage("setDiscoverable", (byte) 2, seqId));
                outputProtocol.writeStructBegin();
                outputProtocol.writeFieldStop();
                outputProtocol.writeStructEnd();
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            }
            if (message.name.equals("registerDataExporter")) {
                RegisterServiceArgs registerServiceArgs3 = new RegisterServiceArgs(0);
                registerServiceArgs3.read(inputProtocol);
                inputProtocol.readMessageEnd();
                serviceRegistryImpl.associateDataExporter((ServiceInfo) registerServiceArgs3.service, (ArrayList) registerServiceArgs3.devices);
                outputProtocol.writeMessageBegin(new RpcMessage("registerDataExporter", (byte) 2, seqId));
                outputProtocol.writeStructBegin();
                outputProtocol.writeFieldStop();
                outputProtocol.writeStructEnd();
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            }
            // Mirrors deregisterService but hands the decoded ServiceInfo, or null, to
            // removeDataExporter.
            if (message.name.equals("deregisterDataExporter")) {
                inputProtocol.readStructBegin();
                ServiceInfo serviceInfo = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        serviceRegistryImpl.removeDataExporter(serviceInfo);
                        outputProtocol.writeMessageBegin(new RpcMessage("deregisterDataExporter", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 12) {
                        serviceInfo = new ServiceInfo();
                        serviceInfo.read(inputProtocol);
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            // The string in field 1, or null when absent, is passed to cleanupCallbacksForApp
            // before the empty reply.
            if (message.name.equals("whisperlinkConsumerInit")) {
                inputProtocol.readStructBegin();
                String str = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        serviceRegistryImpl.cleanupCallbacksForApp(str);
                        outputProtocol.writeMessageBegin(new RpcMessage("whisperlinkConsumerInit", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 11) {
                        str = inputProtocol.readString();
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            if (message.name.equals("getAppId")) {
                inputProtocol.readStructBegin();
                String str = null;
                while (true) {
                    FieldHeader field = inputProtocol.readFieldBegin();
                    byte type = field.type;
                    if (type == 0) {
                        inputProtocol.readStructEnd();
                        inputProtocol.readMessageEnd();
                        String appIdForService = serviceRegistryImpl.getAppIdForService(str);
                        outputProtocol.writeMessageBegin(new RpcMessage("getAppId", (byte) 2, seqId));
                        outputProtocol.writeStructBegin();
                        // As with getServicesByDevice, a null app id omits the success field
                        // rather than writing a string.
                        if (appIdForService != null) {
                            outputProtocol.writeFieldBegin(FieldIds.GET_APP_ID_SUCCESS);
                            outputProtocol.writeString(appIdForService);
                            outputProtocol.writeFieldEnd();
                        }
                        outputProtocol.writeFieldStop();
                        outputProtocol.writeStructEnd();
                        outputProtocol.writeMessageEnd();
                        outputProtocol.getTransport().flush();
                        return true;
                    }
                    if (field.id != 1) {
                        ProtocolUtils.skip(inputProtocol, type);
                    } else if (type == 11) {
                        str = inputProtocol.readString();
                    } else {
                        ProtocolUtils.skip(inputProtocol, type);
                    }
                    inputProtocol.readFieldEnd();
                }
            }
            // Unknown name: the pending arguments are skipped as one struct (type 12) so the input
            // stays aligned for the next message, then an exception message (type 3) carrying
            // TApplicationException type 1, unknown method, is sent under the same seqId. It
            // returns true because a complete reply was written.
            ProtocolUtils.skip(inputProtocol, (byte) 12);
            inputProtocol.readMessageEnd();
            TApplicationException appException = new TApplicationException(1, "Invalid method name: '" + message.name + "'");
            outputProtocol.writeMessageBegin(new RpcMessage(message.name, (byte) 3, message.seqId));
            ProtocolUtils.writeException(appException, outputProtocol);
            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();
            return true;
        } catch (TProtocolException e) {
            // A malformed message ends reading, reports TApplicationException type 7, protocol
            // error, with the parser's text, and returns false. seqId was taken from the header
            // before the try, so the error still answers the right request.
            inputProtocol.readMessageEnd();
            TApplicationException appException = new TApplicationException(7, e.getMessage());
            outputProtocol.writeMessageBegin(new RpcMessage(message.name, (byte) 3, seqId));
            ProtocolUtils.writeException(appException, outputProtocol);
            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();
            return false;
        }
    }

    @Override
    public final void onPrepared() {
        PlayerCallbacks playerCallbacks = ((PlayerState) this.target).callbacks;
        if (playerCallbacks != null) {
            playerCallbacks.onPrepared();
        }
    }

    /**
     * Clears payload and extra so a pooled item keeps no references from its last use, then
     * appends it at the deque's tail. Being synchronized on this holder, this access to the deque
     * is serialized; built with kind 8, the deque starts empty.
     */
    public final synchronized void recycleItem(PoolItem poolItem) {
        poolItem.payload = null;
        poolItem.extra = null;
        ((ArrayDeque) this.target).offer(poolItem);
    }

    @Override
    public final Object get() {
        // Builds a new FabWrapper around the holder in the FabKey target on each call, so every
        // caller gets its own wrapper.
        SecretHolder secretHolder = (SecretHolder) ((FabKey) this.target).holder;
        return new FabWrapper(secretHolder);
    }

    @Override
    public final void onLoadStarted(Loadable loadable, long j, long j2, boolean z) {
        // Passes the task and both times on to w of the target source; the boolean argument is not
        // forwarded.
        LoadTask loadTask = (LoadTask) loadable;
        ((DashMediaSource) this.target).w(loadTask, j, j2);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuBuilder menu, MenuItem menuItem) {
        ItemSelectedListener listener = ((com.google.android.material.navigation.d) this.target).e;
        return listener != null && !listener.onNavigationItemSelected(menuItem);
    }

    public final void writeMessageField(int i, Object obj, MessageWriter messageWriter) throws IOException {
        // Writes obj as a protobuf group: a start-group tag (wire type 3) for field i, the message
        // body, then an end-group tag (wire type 4) with the same number. The body is written
        // through codedOutput.owner, the holder linked in the CodedOutput constructor; both tags
        // must carry the same number for readers to match the end.
        CodedOutput codedOutput = (CodedOutput) this.target;
        androidx.datastore.preferences.protobuf.a message = (androidx.datastore.preferences.protobuf.a) obj;
        codedOutput.writeTag(i, 3);
        messageWriter.writeMessage(message, codedOutput.owner);
        codedOutput.writeTag(i, 4);
    }

    @Override
    public final void onLoadCompleted(Loadable loadable, long j, long j2) {
        // Handles a finished manifest load: it reports the event, decides whether a dynamic
        // manifest may replace the current one, records timing, and then either resolves a clock
        // offset from the manifest's UTC timing or continues through y(true).
        LoadTask loadTask = (LoadTask) loadable;
        DashMediaSource dashMediaSource = (DashMediaSource) this.target;
        long j3 = loadTask.startTimeMs;
        LoadEventInfo loadEventInfo = new LoadEventInfo(loadTask.dataSpec, loadTask.response.uri, loadTask.response.headers, j, j2, loadTask.response.contentLength);
        dashMediaSource.m.getClass();
        dashMediaSource.q.loadCompleted(loadEventInfo, loadTask.dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        // Counts how many current periods start before the new manifest's first period. Example:
        // current periods start at 0, 30000 and 60000 ms and the new first period at 30000, so i =
        // 1; with no current manifest the count is 0 and the loop is skipped.
        DashManifest dashManifest = (DashManifest) loadTask.manifest;
        DashManifest dashManifest2 = dashMediaSource.manifest;
        int i = 0;
        int periodCount = dashManifest2 == null ? 0 : dashManifest2.m.size();
        long j4 = dashManifest.getPeriod(0).startMs;
        while (i < periodCount && dashMediaSource.manifest.getPeriod(i).startMs < j4) {
            i++;
        }
        if (dashManifest.dynamic) {
            boolean accepted = false;
            // Out of sync when the current periods from index i on outnumber all periods of the
            // new manifest: with 3 current periods and i = 1 two remain, so a new manifest of one
            // period is rejected.
            if (periodCount - i > dashManifest.m.size()) {
                CoroutineUtils.warn("DashMediaSource", "Loaded out of sync manifest");
            } else {
                long j5 = dashMediaSource.M;
                // Accepted when M holds the Long.MIN_VALUE + 1 sentinel or publishTimeMs times
                // 1000 is greater than M; an equal or smaller value is logged as stale and
                // rejected.
                if (j5 == -9223372036854775807L || dashManifest.publishTimeMs * 1000L > j5) {
                    dashMediaSource.L = 0;
                    accepted = true;
                } else {
                    CoroutineUtils.warn("DashMediaSource", "Loaded stale dynamic manifest: " + dashManifest.publishTimeMs + ", " + dashMediaSource.M);
                }
            }
            // A rejected manifest is reloaded with a growing delay until the retry limit is hit.
            if (!accepted) {
                // L is compared before it is incremented, and the delay uses the new L minus one:
                // the first rejection waits 0 ms, the second 1000 ms, the third 2000 ms, capped at
                // 5000 ms from the sixth on. Once the old L reaches the count from
                // getMinimumLoadableRetryCount, a DashManifestStaleException is stored in C and no
                // reload is posted.
                if (dashMediaSource.L++ < dashMediaSource.m.getMinimumLoadableRetryCount(loadTask.dataType)) {
                    dashMediaSource.D.postDelayed(dashMediaSource.v, Math.min((dashMediaSource.L - 1) * 1000, 5000));
                    return;
                }
                dashMediaSource.C = new DashManifestStaleException();
                return;
            }
        }
        dashMediaSource.manifest = dashManifest;
        dashMediaSource.H &= dashMediaSource.manifest.dynamic;
        dashMediaSource.I = j - j2;
        dashMediaSource.J = j;
        dashMediaSource.N += i;
        // Under the lock t the stored URI changes only if this load used that same URI, so a load
        // begun with an earlier URI cannot overwrite one set since. The manifest's own location
        // wins; otherwise wj0.z is applied to the response URI.
        synchronized (dashMediaSource.t) {
            if (loadTask.dataSpec.uri.equals(dashMediaSource.manifestUri)) {
                Uri location = dashMediaSource.manifest.location;
                if (location == null) {
                    location = wj0.z(loadTask.response.uri);
                }
                dashMediaSource.manifestUri = location;
            }
        }
        // Clock resolution runs only for dynamic manifests while K still holds the sentinel, so
        // once K is set later loads skip straight to y(true).
        if (dashMediaSource.manifest.dynamic && dashMediaSource.K == -9223372036854775807L) {
            UtcTimingInfo utcTiming = dashMediaSource.manifest.utcTiming;
            if (utcTiming != null) {
                String str = utcTiming.scheme;
                // Direct schemes carry the time in the value itself: K becomes the parsed xs:date
                // time minus J, and a parse failure goes to x instead of y(true). Each scheme
                // accepts both its 2014 and its 2012 URN.
                if (Objects.equals(str, "urn:mpeg:dash:utc:direct:2014") || Objects.equals(str, "urn:mpeg:dash:utc:direct:2012")) {
                    try {
                        dashMediaSource.K = MediaUtil.parseXsDate(utcTiming.value) - dashMediaSource.J;
                        dashMediaSource.y(true);
                        return;
                    } catch (ParserException e) {
                        dashMediaSource.x(e);
                        return;
                    }
                } else if (Objects.equals(str, "urn:mpeg:dash:utc:http-iso:2014") || Objects.equals(str, "urn:mpeg:dash:utc:http-iso:2012")) {
                    // HTTP schemes hand a parser to z, an ISO parser for http-iso and an xs:date
                    // parser for http-xsdate; NTP schemes and manifests without UTC timing go to
                    // v, and any other scheme goes to x with an IOException.
                    dashMediaSource.z(utcTiming, new IsoTimingParser());
                    return;
                } else if (Objects.equals(str, "urn:mpeg:dash:utc:http-xsdate:2014") || Objects.equals(str, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                    dashMediaSource.z(utcTiming, new XsDateTimingParser(8));
                    return;
                } else if (Objects.equals(str, "urn:mpeg:dash:utc:ntp:2014") || Objects.equals(str, "urn:mpeg:dash:utc:ntp:2012")) {
                    dashMediaSource.v();
                    return;
                } else {
                    dashMediaSource.x(new IOException("Unsupported UTC timing scheme"));
                    return;
                }
            }
            dashMediaSource.v();
            return;
        }
        // Static manifests, and dynamic ones once K is known, skip clock resolution.
        dashMediaSource.y(true);
    }

    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onResult(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public final boolean process(RpcProtocol inputProtocol, RpcProtocol outputProtocol) throws IOException, TException {
        // Processor entry point; returns the dispatch result, true when a reply was written and
        // false after a protocol error.
        return dispatchRpc(inputProtocol, outputProtocol);
    }

    @Override
    public final void onFatalError(PlaybackException playbackException) {
        // Releases the player before reporting, then logs an event named after the stream of the
        // static playing channel and records the exception. The stream is looked up through the
        // host by that channel's id, so playingChannel must be set when this runs.
        EpgFragment epgFragment = (EpgFragment) this.target;
        epgFragment.playerManager.release();
        StreamData streamData = epgFragment.host.getStreamData(EpgFragment.playingChannel.channelId);
        MyApplication.logEvent(CrashReporter.getInstance(), "EPGPlayer", streamData.getStreamName(), PolymorphicHolder.class);
        CrashReporter.getInstance().recordException(playbackException);
    }

    @Override
    public final void onPlayerBuffering() {
        EpgFragment epgFragment = (EpgFragment) this.target;
        // The loading layout is shown only when no cast session is connected; with a connected
        // session it is hidden.
        if (MasterActivity.mCastSession == null || !MasterActivity.mCastSession.isConnected()) {
            epgFragment.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            epgFragment.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPlayerChanged() {
    }

    @Override
    public final void onPlayerChanging() {
    }

    @Override
    public final void onPlayerStart() {
        EpgFragment epgFragment = (EpgFragment) this.target;
        // Hides the loading layout with INVISIBLE, which keeps its space in the layout. Playback
        // that starts while the app state is Background, or while the host shows a fragment other
        // than an EpgFragment, is paused at once; the state comparison is exact and
        // case-sensitive.
        epgFragment.loadingLayout.setVisibility(View.INVISIBLE);
        if (MyApplication.appState.equals("Background")) {
            epgFragment.pausePlayer();
        } else if (!(epgFragment.host.getCurrentFragment() instanceof EpgFragment)) {
            epgFragment.pausePlayer();
        }
    }

    @Override
    public final void onPlayerStop() {
    }

    @Override
    public final void onQueuePositionChanged(int i, int i2) {
    }

    @Override
    public final void onRecreatePlayer() {
        EpgFragment epgFragment = (EpgFragment) this.target;
        // Order matters: the old player is released first, then startPlayer(true) builds playback
        // again.
        epgFragment.playerManager.release();
        epgFragment.startPlayer(true);
    }

    @Override
    public final void onRemoteConnection() {
        EpgFragment epgFragment = (EpgFragment) this.target;
        // Updates the cast label only for a connected session. checkMainThread throws when called
        // off the main thread, and requireNonNull throws if the session reports no device.
        // Formatting with Locale.ENGLISH keeps the label the same whatever the device locale.
        if (MasterActivity.mCastSession != null && MasterActivity.mCastSession.isConnected()) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            CastDevice castDevice = MasterActivity.mCastSession.getCastDevice();
            Objects.requireNonNull(castDevice);
            epgFragment.castInfoView.setText(String.format(Locale.ENGLISH, "Casting to %s", new Object[]{castDevice.getFriendlyName()}));
            epgFragment.castInfoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRemoteDisconnection() {
        EpgFragment epgFragment = (EpgFragment) this.target;
        // Clears and hides the cast label without checking the session, so repeated calls leave
        // the same result.
        epgFragment.castInfoView.setText("");
        epgFragment.castInfoView.setVisibility(View.GONE);
    }

    @Override
    public final void onRenderedFirstFrame(FrameInfo frameInfo) {
        EpgFragment epgFragment = (EpgFragment) this.target;
        // Audio track selection needs an ExoPlayer; the host's setAudioTrack receives null as its
        // first argument. Any other player type only logs a warning.
        Player player = epgFragment.playerManager.currentPlayer;
        if (player instanceof ExoPlayer) {
            epgFragment.host.setAudioTrack(null, (ExoPlayer) player);
        } else {
            MediaLog.warning("Player is not supported for audio track selection.");
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onLoadCanceled(Loadable loadable, long j, long j2, int i) {
        LoadTask loadTask = (LoadTask) loadable;
        DashMediaSource dashMediaSource = (DashMediaSource) this.target;
        LoadEventInfo loadEventInfo;
        // When i is zero the event is built from the request spec and j alone; otherwise it
        // carries the response URI, headers, both times and content length.
        if (i == 0) {
            loadEventInfo = new LoadEventInfo(loadTask.dataSpec, j);
        } else {
            loadEventInfo = new LoadEventInfo(loadTask.dataSpec, loadTask.response.uri, loadTask.response.headers, j, j2, loadTask.response.contentLength);
        }
        dashMediaSource.q.loadStarted(loadEventInfo, loadTask.dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, i);
    }

    @Override
    public final Task then(Object obj) {
        // Continuation run once app settings are available. Null settings log a warning and end
        // with a null result without sending cached reports. Otherwise the controller is prepared,
        // cached reports are sent with the stored settings, and initTask is completed;
        // trySetResult leaves an already completed task unchanged. Both paths return an already
        // finished task holding null.
        zv3 appSettingsData = (zv3) obj;
        FilterRegistry filterRegistry = (FilterRegistry) this.target;
        if (appSettingsData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        CrashController crashController = (CrashController) filterRegistry.reporter;
        CrashController.prepare(crashController);
        crashController.reportSender.sendCachedReports(null, (vf0) crashController.settingsHolder.value);
        crashController.initTask.trySetResult(null);
        return Tasks.forResult(null);
    }

    @Override
    public final void onNavigationItemReselected(MenuBuilder menu) {
    }

    @Override
    public final LoadErrorAction onLoadError(Loadable loadable, long j, long j2, IOException iOException, int i) {
        LoadTask loadTask = (LoadTask) loadable;
        DashMediaSource dashMediaSource = (DashMediaSource) this.target;
        // Builds the load event from the response before the retry decision, so the event is
        // reported whatever action is chosen.
        LoadEventInfo loadEventInfo = new LoadEventInfo(loadTask.dataSpec, loadTask.response.uri, loadTask.response.headers, j, j2, loadTask.response.contentLength);
        int i2 = loadTask.dataType;
        dashMediaSource.m.getClass();
        // Errors that retrying cannot fix are not retried; others back off by up to 5 seconds.
        Throwable th = iOException;
        long retryDelayMs;
        while (true) {
            if (th == null) {
                // Reached when nothing in the chain matched: the delay is (i - 1) seconds capped
                // at five, so i = 1 gives 0 ms, i = 3 gives 2000 ms and i = 9 gives 5000 ms.
                retryDelayMs = Math.min((i - 1) * 1000, 5000);
                break;
            }
            // A match anywhere in the chain stops retrying: a parse failure, a missing file, a
            // refused cleartext request, an unexpected loader error, or a DataSourceException
            // whose reason is 2008. Example: an IOException caused by a FileNotFoundException
            // matches on the second pass.
            if (th instanceof ParserException || th instanceof FileNotFoundException
                    || th instanceof CleartextNotPermittedException
                    || th instanceof UnexpectedLoaderException
                    || th instanceof DataSourceException && ((DataSourceException) th).reason == 2008) {
                retryDelayMs = -9223372036854775807L;
                break;
            }
            // getCause returns null at the end of the chain, which leads to the computed delay on
            // the next pass.
            th = th.getCause();
        }
        // The sentinel maps to DONT_RETRY and any other delay to a retry action carrying it; the
        // flag then passed to loadError is true exactly when no retry follows.
        LoadErrorAction createRetryAction = retryDelayMs == -9223372036854775807L ? ClickCallback2.DONT_RETRY : new LoadErrorAction(0, retryDelayMs, false);
        boolean z = !createRetryAction.isRetry();
        dashMediaSource.q.loadError(loadEventInfo, i2, iOException, z);
        return createRetryAction;
    }
}
