package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;

import androidx.work.impl.WorkDatabase;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.welvetro.mobile.R;
import com.welvetro.mobile.model.application.FavoriteAppsModel;
import com.welvetro.mobile.model.device.MyProfileModel;
import com.welvetro.mobile.services.BackgroundServices;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Runs one of several deferred actions, chosen by kind. target and argument are cast to the types
 * that kind expects.
 */
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final Object argument;
    public final int kind;

    public DispatchRunnable(CrashReporter crashReporter, Throwable throwable) {
        this.kind = 26;
        Map map = Collections.EMPTY_MAP;
        this.target = crashReporter;
        this.argument = throwable;
    }

    /**
     * The int argument is not used. Instances built here always run as kind 2.
     */
    public DispatchRunnable(FutureChain futureChain, int ignoredKind, ListenableFuture listenableFuture) {
        this.kind = 2;
        this.target = futureChain;
        this.argument = listenableFuture;
    }

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }


    /**
     * Until values exists, the provider is kept and resolved later. Once values exists, the
     * provider is resolved immediately under the same lock.
     */
    private final void addItem() {
        ProviderSet providerSet = (ProviderSet) this.target;
        ValueProvider valueProvider = (ValueProvider) this.argument;
        synchronized (providerSet) {
            if (providerSet.values == null) {
                providerSet.providers.add(valueProvider);
                return;
            }
            providerSet.values.add(valueProvider.get());
        }
    }

    /**
     * The handler is taken and cleared under the lock but notified outside it. A second call ends
     * in illegalState.
     */
    private final void provide() {
        DeferredProvider deferredProvider = (DeferredProvider) this.target;
        ValueProvider valueProvider = (ValueProvider) this.argument;
        if (deferredProvider.delegate == DeferredProvider.EMPTY) {
            ProviderHandler providerHandler;
            synchronized (deferredProvider) {
                providerHandler = deferredProvider.handler;
                deferredProvider.handler = null;
                deferredProvider.delegate = valueProvider;
            }
            providerHandler.onProvided(valueProvider);
            return;
        }
        ArgumentChecks.illegalState("provide() can be called only once.");
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ApiCallback) this.target).onSuccess(((JSONObject) argument).toString());
                return;
            case 1:
                ((ApiCallback) this.target).onFailure("Code=" + ((MyProfileModel) argument).getStatusCode() + " invalid code found in api response");
                return;
            case 2:
                ((FutureChain) this.target).handleFuture((ListenableFuture) this.argument);
                return;
            case 3:
                ((FutureChain) this.target).handleInput((PendingInput) this.argument);
                return;
            case 4:
                ValueConsumer valueConsumer = (ValueConsumer) this.target;
                valueConsumer.consume(((ValueBox) this.argument).value);
                return;
            case 5:
                SparseArrayOwner sparseArrayOwner = (SparseArrayOwner) this.target;
                SparseArrayHelper.apply(sparseArrayOwner, (LongSparseArray) this.argument);
                return;
            case 6:
                CallbackConnectionCache cb = (CallbackConnectionCache) this.target;
                ArrayList appList = (ArrayList) this.argument;
                OwnerActivity.showAppList((OwnerActivity) cb.owner, appList);
                return;
            case 7:
                CallbackConnectionCache cb2 = (CallbackConnectionCache) this.target;
                String message = (String) this.argument;
                ((OwnerActivity) cb2.owner).baseActivity.handleAPIFailure(message);
                return;
            case 8:
                DiscoveryManager dm = (DiscoveryManager) this.target;
                String message2 = (String) this.argument;
                ((OwnerActivity) dm.owner).baseActivity.handleAPIFailure(message2);
                return;
            case 9:
                OrderedExecutor orderedExecutor = (OrderedExecutor) this.target;
                Runnable runnable = (Runnable) this.argument;
                // runNext is in finally, so the next queued task starts even when this one throws.
                // The exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    orderedExecutor.runNext();
                }
            case 10:
                DialogState ds = (DialogState) this.target;
                FavoriteAppsModel favoriteAppsModel = (FavoriteAppsModel) this.argument;
                ((AppsFragment) ds.host).populateAppList(favoriteAppsModel);
                return;
            case 11:
                DialogState modifiedDs = (DialogState) this.target;
                String str = (String) this.argument;
                AppsFragment appsFragment = (AppsFragment) modifiedDs.host;
                appsFragment.baseActivity.setLoadingVisibility(8);
                appsFragment.baseActivity.handleAPIFailure(str);
                return;
            case 12:
                GuardedCommand guardedCommand = (GuardedCommand) this.target;
                PendingCommand pendingCommand = (PendingCommand) this.argument;
                // onExecute is reported before the lock is taken. prepare and the command then run
                // together while holding guardedState.lock.
                guardedCommand.monitor.onExecute();
                GuardedState guardedState = guardedCommand.state;
                synchronized (guardedState.lock) {
                    guardedState.prepare();
                    pendingCommand.run();
                }

                return;
            case 13:
                Context context = (Context) this.target;
                InitLatch initLatch = (InitLatch) this.argument;
                // Assigned before release, so threads waiting on the latch see the manager.
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
                initLatch.release();
                return;
            case 14:
                Dao dao = (Dao) this.target;
                String str1 = (String) this.argument;
                PlayerEventListener listener = (PlayerEventListener) dao.listener;
                String str2 = Constants.TAG;
                AnalyticsDispatcher analytics = listener.player.analytics;
                EventTime eventTime = analytics.currentEventTime();
                analytics.dispatch(eventTime, 1012, new AudioEvent(eventTime, str1, 3));
                return;
            case 15:
                Dao dao1 = (Dao) this.target;
                DecoderStats decoderStats = (DecoderStats) this.argument;
                PlayerEventListener listener2 = (PlayerEventListener) dao1.listener;
                String str3 = Constants.TAG;
                FilterRegistry.update(listener2.player.audioCounters, decoderStats);
                return;
            case 16:
                RoutingListener routingListener = (RoutingListener) this.target;
                AudioRouting audioRouting = (AudioRouting) this.argument;
                RoutingListener.onRoutingChanged(routingListener, audioRouting);
                return;
            case 17:
                RoutingListener routingListener2 = (RoutingListener) this.target;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.argument;
                // Nothing happens once routing is null.
                if (routingListener2.routing != null) {
                    CapabilitiesReceiver receiver = ((AudioOutput) routingListener2.owner.output).capabilitiesReceiver;
                    // Capabilities are recomputed only when the routed device actually changes.
                    if (receiver != null && !audioDeviceInfo.equals((AudioDeviceInfo) receiver.routedDevice)) {
                        receiver.routedDevice = audioDeviceInfo;
                        Context context2 = (Context) receiver.context;
                        AudioAttrs audioAttrs = (AudioAttrs) receiver.attributes;
                        List encodings = receiver.supportedEncodings();
                        PlaybackMode playbackMode = AudioCapabilitiesHelper.DEFAULT;
                        // Registering a null receiver only returns the current sticky HDMI audio
                        // intent. No receiver stays registered.
                        receiver.onCapabilitiesChanged(AudioCapabilitiesHelper.fromIntent(context2, context2.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), audioAttrs, audioDeviceInfo, encodings));
                    }
                    return;
                }
                return;
            case 18:
                BackgroundServices backgroundServices = (BackgroundServices) this.target;
                Handler handler = (Handler) this.argument;
                BackgroundServices instance = BackgroundServices.instance;
                ServiceFactory.enqueue(((ApiService) ServiceFactory.create(AppConfig.getConfig().getMiddleware()).getService()).validateToken(AppConfig.getString("LOGIN_TOKEN")), new TokenCallback(backgroundServices, handler));
                return;
            case 19:
                DeviceRefreshTask drtask = (DeviceRefreshTask) this.target;
                StateFunction updater = (StateFunction) this.argument;
                // The new state is stored even when the update below is not posted.
                Object newState = updater.apply(drtask.state);
                drtask.state = newState;
                StateUpdate stateUpdate = new StateUpdate(drtask, newState, 1);
                HandlerWrapper handlerWrapper = (HandlerWrapper) drtask.handlerWrapper;
                // The update is dropped once the handler's looper thread has died.
                if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(stateUpdate);
                    return;
                }
                return;
            case 20:
                WorkCanceller.cancelWork((WorkManagerCore) this.target, ((UUID) this.argument).toString());
                return;
            case 21:
                WorkDatabase workDatabase = (WorkDatabase) this.target;
                WorkManagerCore workManager = (WorkManagerCore) this.argument;
                // Each matching work id is cancelled before the cancel-all time is recorded.
                for (String workId : (List<String>) CoroutineUtils.performQuery(workDatabase.z().a, true, false, new DatabaseQueryFunction(23))) {
                    WorkCanceller.cancelWork(workManager, workId);
                }
                workManager.configuration.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                PreferenceEntry preferenceEntry = new PreferenceEntry("last_cancel_all_time_ms", currentTimeMillis);
                workDatabase.v().b(preferenceEntry);
                return;
            case 22:
                provide();
                return;
            case 23:
                addItem();
                return;
            case 24:
                List bindings = (List) this.target;
                ConstraintTracker constraintTracker = (ConstraintTracker) this.argument;
                for (ControllerBinding binding : (Iterable<ControllerBinding>) bindings) {
                    Object obj = constraintTracker.currentValue;
                    ConstraintController constraintController = binding.controller;
                    // Every binding is evaluated against the same currentValue. A constrained
                    // result carries the controller's reason.
                    ConstraintState constraintState = constraintController.isConstrained(obj) ? new ConstraintNotMet(constraintController.getReason()) : ConstraintMet.INSTANCE;
                    StateChannel stateChannel = binding.channel;
                    stateChannel.getClass();
                    stateChannel.send(constraintState);
                }
                return;
            case 25:
                CrashController crashController = (CrashController) this.target;
                crashController.setFlag((String) this.argument, Boolean.FALSE);
                return;
            case 26:
                CrashReporter reporter = (CrashReporter) this.target;
                Throwable ex = (Throwable) this.argument;
                final Map map = Collections.EMPTY_MAP;
                CrashController controller = reporter.controller;
                Thread thread = Thread.currentThread();
                long currentTimeMillis2 = System.currentTimeMillis();
                CrashHandler crashHandler = controller.crashHandler;
                // No non-fatal event is recorded while a crash is being handled.
                if (crashHandler != null && crashHandler.handlingCrash.get()) {
                    return;
                }
                // Truncates to whole seconds, e.g. 12,999 ms gives 12.
                long timestampSeconds = currentTimeMillis2 / 1000;
                String sessionId = controller.currentSessionId();
                // Without an open session the event is logged and dropped.
                if (sessionId == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    return;
                }
                EventMetadata eventMetadata = new EventMetadata(sessionId, timestampSeconds, map);
                SessionReporter sessionReporter = controller.sessionReporter;
                String concat = "Persisting non-fatal event for session ".concat(sessionId);
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", concat, null);
                }
                sessionReporter.persistEvent(ex, thread, "error", eventMetadata, false);
                return;
            case 27:
                ThreadSettings threadSettings = (ThreadSettings) this.target;
                Runnable task = (Runnable) this.argument;
                // Priority and policy apply to the current thread and remain in effect after the
                // task returns. A null policy leaves the thread's policy as it was.
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy policy = threadSettings.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task.run();
                return;
            case 28:
                com.google.android.material.datepicker.g gVar = (com.google.android.material.datepicker.g) this.target;
                String pattern = (String) this.argument;
                TextInputLayout textInputLayout = gVar.a;
                DateFormat dateFormat = gVar.c;
                Context context3 = textInputLayout.getContext();
                // Spaces become non-breaking spaces (U+00A0), so the pattern and the example are
                // not split across lines when the error wraps.
                textInputLayout.setError(context3.getString(R.string.mtrl_picker_invalid_format) + "\n"
                        + String.format(context3.getString(R.string.mtrl_picker_invalid_format_use),
                        pattern.replace(' ', '\u00a0')) + "\n"
                        + String.format(context3.getString(R.string.mtrl_picker_invalid_format_example),
                        dateFormat.format(new Date(DateFormats.todayCalendar().getTimeInMillis())).replace(' ', '\u00a0')));
                gVar.a();
                return;
            default:
                SessionReference sessionReference = (SessionReference) this.target;
                androidx.media3.common.b format = (androidx.media3.common.b) this.argument;
                SessionManager manager = sessionReference.manager;
                // A session is only acquired while the manager has active users and this reference
                // has not been released.
                if (manager.activeCount == 0 || sessionReference.released) {
                    return;
                }
                Looper looper = manager.looper;
                looper.getClass();
                // The reference is added to the manager's list only after its session is acquired.
                sessionReference.session = manager.acquireSession(looper, sessionReference.eventDispatcher, format, false);
                manager.references.add(sessionReference);
                return;
        }
    }

}
