/*
 * One Runnable class carries many unrelated small tasks: the kind field, fixed at construction,
 * picks the branch of run(), and target and payload hold that branch's two operands, cast to the
 * types it expects. Kinds 27 and 28 are sequential-executor workers that drain a queue shared
 * under its lock, keep an IDLE or RUNNING state in the queue owner, and reuse payload for the task
 * now running, which toString reports. Other kinds deliver future results, show connection-error
 * dialogs, update device lists, schedule work, retry a Thrift server router or forward callbacks.
 * The constructor and kind must match, since a target of the wrong type fails at the casts.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DatabaseException;

import j$.util.Objects;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.logging.Level;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run(), runWorker() and toString(); values 0 to 28 have their own
     * branches, and any other value runs target as a Runnable and reports to a TaskTracker in
     * payload.
     */
    public final int kind;
    /**
     * Not final because kinds 19, 27 and 28 overwrite it with the task they are about to run; 27
     * and 28 clear it again afterwards.
     */
    public Object payload;
    public final Object target;

    /**
     * Builds the kind 1 task that shows a resolution for a failed connection; requireNonNull makes
     * a missing helper fail here rather than when the task runs.
     */
    public TaskRunnable2(ErrorDialogHelper target, FailedResolution payload) {
        this.kind = 1;
        Objects.requireNonNull(target);
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 20: while holding the notifier's lock, logs the current network state, passes the event
     * to the service container and then refreshes the callback options, so these steps cannot
     * interleave with other code synchronized on the same notifier.
     */
    private final void onNetworkStateChanged() {
        ConnectivityNotifier notifier = (ConnectivityNotifier) this.target;
        ConnectivityEvent event = (ConnectivityEvent) this.payload;
        synchronized (notifier) {
            Logger2.debug("NetworkStateChangeListener", notifier.networkState.toString(), null);
            ServiceContainer.getInstance().onConnectivityChanged(event);
            // reading the field makes sure CallbackOptions is initialised
            int mode = CallbackOptions.mode;
            CallbackOptionsHolder.INSTANCE.update();
        }
    }

    /**
     * Kind 21: makes up to four attempts to serve the router in payload. The first attempt serves
     * the existing transport; each later one first rebuilds the server transport over a delegate
     * from the channel factory and moves to the next attempt if that rebuild fails. The loop ends
     * early once the platform is no longer started or the router was stopped normally.
     */
    private final void serveThreadPoolRouter() {
        for (int i = 0; i < 4; i++) {
            ServiceRegistry registry = (ServiceRegistry) this.target;
            boolean started;
            synchronized (registry) {
                // Reads the flag under the registry's lock so a stop done on another thread is
                // seen.
                started = registry.started;
            }
            if (!started) {
                Logger2.info(null, "PlatformCoreManager", "Platform is not started, no need to serve thread pool router anymore");
                return;
            }
            if (i != 0) {
                ServiceRegistry services = (ServiceRegistry) this.target;
                ThreadPoolRouter router = (ThreadPoolRouter) this.payload;
                boolean recreated = false;
                try {
                    // lets the compiler accept the catch clause below
                    if (false) {
                        throw (TException) null;
                    }
                    // Only a transport of the expected server type can be rebuilt; any other type
                    // is logged and counts as a failed rebuild.
                    if (StringFormat.isServerTransport(router.serverTransport)) {
                        String channel = router.channel;
                        ChannelFactory factory = (ChannelFactory) services.channelFactories.get(channel);
                        if (factory != null) {
                            // A null delegate is logged below and leaves recreated false.
                            DrmSchemeResolver delegate = ServiceRegistry.createDelegateTransport(factory, router.secure);
                            if (delegate != null) {
                                if (router.secure) {
                                    services.getService(AuthService.class).getClass();
                                    throw new ClassCastException();
                                }
                                // The attempt counts as recreated only after the new transport is
                                // set, the factory started and discovery told of the change.
                                router.setServerTransport(new DelegatingServerTransport(delegate, channel, false));
                                factory.start();
                                services.getDiscovery().onTransportChanged();
                                recreated = true;
                            } else {
                                Logger2.error(null, "PlatformCoreManager", "Fail to get a delegate server transport after retries. ");
                            }
                        } else {
                            Logger2.error(null, "PlatformCoreManager", "Invalid external communication channel factory");
                        }
                    } else {
                        Logger2.error(null, "PlatformCoreManager", "The server transport is not a valid TWhisperLinkServerTransport");
                    }
                } catch (TException e) {
                    Logger2.error(null, "PlatformCoreManager", "Could not re-create server transport:" + e.getMessage());
                }
                Logger2.info(null, "PlatformCoreManager", "Result of re-initializing router :" + recreated + ", on channel :" + ((ThreadPoolRouter) this.payload).channel + ", isSecure :" + ((ThreadPoolRouter) this.payload).secure);
                if (!recreated) {
                    Logger2.info(null, "PlatformCoreManager", "Fail to recreate thread pool router, try again");
                    // Skips serving on this attempt; if attempts 1, 2 and 3 all fail to rebuild,
                    // the method ends after the loop without serving again.
                    continue;
                }
            }
            // Clears the stopped flag before serving, so the check after serve only sees a stop
            // made while this serve ran.
            try {
                // lets the compiler accept the catch clause below
                if (false) {
                    throw (TTransportException) null;
                }
                ((ThreadPoolRouter) this.payload).stopped.compareAndSet(true, false);
                Logger2.info(null, "PlatformCoreManager", "Started router on channel :" + ((ThreadPoolRouter) this.payload).channel + ", isSecure :" + ((ThreadPoolRouter) this.payload).secure + ". Attempting to serve");
                ((ThreadPoolRouter) this.payload).serve();
            } catch (TTransportException e2) {
                // A transport failure is only logged; the stopped check below decides whether to
                // try again.
                Logger2.warn("PlatformCoreManager", StringBuilders.of("Thread pool serve failed, retry=", ", channel=", i).append(((ThreadPoolRouter) this.payload).channel).append(", isSecure=").append(((ThreadPoolRouter) this.payload).secure).toString(), e2);
            }
            // A serve that returns with stopped set is a requested shutdown; otherwise the router
            // is reset and the loop tries again.
            if (((ThreadPoolRouter) this.payload).stopped.get()) {
                Logger2.info(null, "PlatformCoreManager", "Thread pool is stopped normally, don't need to retry anymore");
                return;
            }
            ((ThreadPoolRouter) this.payload).reset();
        }
    }

    /**
     * Kind 28 entry: if an Error escapes the worker loop, the OrderedTaskQueue is put back to IDLE
     * under its lock before rethrowing, because a queue left at RUNNING would make every later
     * worker return at once.
     */
    private final void runQueuedWorker() {
        try {
            runWorker();
        } catch (Error e) {
            synchronized (((OrderedTaskQueue) this.target).queue) {
                ((OrderedTaskQueue) this.target).state = 1;
            }
            throw e;
        }
    }

    /**
     * Kind 27 entry, with the same reset to IDLE on an Error, for the SerialTaskQueue.
     */
    private final void runSerialWorker() {
        try {
            runWorker();
        } catch (Error e) {
            synchronized (((SerialTaskQueue) this.target).queue) {
                ((SerialTaskQueue) this.target).state = 1;
            }
            throw e;
        }
    }

    /**
     * Kind 1: handles a failed connection only while the helper is started. It launches the
     * result's resolution through GoogleApiActivity, shows the availability error dialog, or for
     * code 18 shows an updating dialog; every other outcome is reported through
     * onResolutionFailed.
     */
    private final void showErrorDialog() {
        ErrorDialogHelper helper = (ErrorDialogHelper) this.target;
        if (!helper.started) {
            return;
        }
        FailedResolution failure = (FailedResolution) this.payload;
        ConnectionResult result = failure.connectionResult;
        // Every later branch decision rests on this value and on the resolution checked next.
        int errorCode = result.b;
        ApiAvailability availability = helper.availability;
        availability.getClass();
        // only these error codes are shown to the user
        if (errorCode == 9 || (errorCode >= 1 && errorCode <= 7) || (errorCode >= 17 && errorCode <= 20)) {
            // The resolution and client id travel as intent extras, and the outcome returns to the
            // lifecycle fragment under request code 1.
            if (result.b != 0 && result.c != null) {
                LifecycleFragmentHost mLifecycleFragment = helper.mLifecycleFragment;
                Activity activity = helper.getActivity();
                PendingIntent resolution = result.c;
                Checks.checkNotNull(resolution);
                int clientId = failure.clientId;
                // reading the field makes sure GoogleApiActivity is initialised
                int activityState = GoogleApiActivity.b;
                Intent intent = new Intent(activity, GoogleApiActivity.class);
                intent.putExtra("pending_intent", resolution);
                intent.putExtra("failing_client_id", clientId);
                intent.putExtra("notify_manager", false);
                mLifecycleFragment.startActivityForResult(intent, 1);
            } else if (availability.getErrorResolutionIntent(result.b, helper.getActivity(), null) != null) {
                availability.showErrorDialogFragment(helper.getActivity(), helper.mLifecycleFragment, result.b, helper);
                availability.reportConnectionError(helper.getActivity().getApplicationContext(), result, true);
            } else {
                // Code 18 with no other path gets a spinner dialog plus a package-added receiver,
                // whose callback is built with this task and the dialog.
                if (result.b == 18) {
                    Activity dialogActivity = helper.getActivity();
                    ProgressBar bar = new ProgressBar(dialogActivity, null, 16842874);
                    bar.setIndeterminate(true);
                    bar.setVisibility(View.VISIBLE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
                    builder.setView(bar);
                    builder.setMessage(ErrorStrings.getErrorMessage(dialogActivity, 18));
                    builder.setPositiveButton("", null);
                    AlertDialog dialog = builder.create();
                    ApiAvailability.showDialog(dialogActivity, dialog, "GooglePlayServicesUpdatingDialog", helper);
                    Context applicationContext = helper.getActivity().getApplicationContext();
                    ArrayPool callback = new ArrayPool(22, this, dialog, false);
                    IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                    filter.addDataScheme("package");
                    PackageAddedReceiver receiver = new PackageAddedReceiver(callback);
                    ReceiverCompat.registerReceiver(applicationContext, receiver, filter, 2);
                    // The context is stored after registering so the unregister step below knows
                    // where the receiver lives.
                    receiver.context = applicationContext;
                    // If updating is already over, cleanup runs now instead of waiting for the
                    // receiver: the failed connection is cleared, message 3 goes to the API
                    // manager's handler, the dialog closes and the receiver is unregistered.
                    if (!PlayServicesState.isUpdating(applicationContext)) {
                        ErrorDialogHelper current = (ErrorDialogHelper) this.target;
                        current.failedConnection.set(null);
                        Handler handler = current.apiManager.handler;
                        handler.sendMessage(handler.obtainMessage(3));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Reading and nulling the context under the receiver's lock means a second
                        // unregister attempt on it finds null and does nothing.
                        synchronized (receiver) {
                            Context registeredContext = receiver.context;
                            if (registeredContext != null) {
                                registeredContext.unregisterReceiver(receiver);
                            }
                            receiver.context = null;
                        }
                    }
                    availability.reportConnectionError(helper.getActivity().getApplicationContext(), result, true);
                    return;
                }
                // Codes that passed the range check but have no dialog path are reported to the
                // helper as failed.
                helper.onResolutionFailed(result, failure.clientId);
            }
        } else {
            Log.w("BaseLifecycleHelper", "Not showing dialog since ConnectionResult is not user-facing: ".concat(String.valueOf(result)));
            helper.onResolutionFailed(result, failure.clientId);
        }
    }

    /**
     * Kind 27 worker loop over the SerialTaskQueue. The first pass claims the queue by setting
     * RUNNING and counting a worker run, returning at once if another worker holds it; each pass
     * then polls one task under the queue lock and runs it outside the lock. An empty poll sets
     * IDLE inside that same lock, so the empty check and the state change are atomic for any code
     * holding the queue lock.
     */
    private final void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SerialTaskQueue) this.target).queue) {
                    if (!started) {
                        SerialTaskQueue taskQueue = (SerialTaskQueue) this.target;
                        // 4 = RUNNING: another worker is already draining the queue
                        if (taskQueue.state == 4) {
                            return;
                        }
                        taskQueue.workerRuns++;
                        taskQueue.state = 4;
                        started = true;
                    }
                    // Keeping the polled task in payload lets toString show it as running.
                    this.payload = (Runnable) ((SerialTaskQueue) this.target).queue.poll();
                    if (this.payload == null) {
                        // back to IDLE
                        ((SerialTaskQueue) this.target).state = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not leak
                // into the next, and remembers it so the outer finally restores it on exit.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged and the loop goes on; an Error escapes to
                    // runSerialWorker, which resets the state.
                    SerialTaskQueue.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), (Throwable) e);
                } finally {
                    // With payload cleared, toString goes back to reporting the queue state.
                    this.payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Kind 27 drains the SerialTaskQueue; every other kind runs the same loop against an
     * OrderedTaskQueue, so its target must be of that type.
     */
    public void runWorker() {
        switch (this.kind) {
            case 27:
                drainQueue();
                return;
            default:
                boolean started = false;
                boolean interrupted = false;
                try {
                    while (true) {
                        synchronized (((OrderedTaskQueue) this.target).queue) {
                            if (!started) {
                                OrderedTaskQueue taskQueue = (OrderedTaskQueue) this.target;
                                // 4 = RUNNING: another worker is already draining the queue
                                if (taskQueue.state == 4) {
                                    return;
                                }
                                taskQueue.workerRuns++;
                                taskQueue.state = 4;
                                started = true;
                            }
                            this.payload = (Runnable) ((OrderedTaskQueue) this.target).queue.poll();
                            if (this.payload == null) {
                                // back to IDLE
                                ((OrderedTaskQueue) this.target).state = 1;
                                return;
                            }
                        }
                        interrupted |= Thread.interrupted();
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Exception e) {
                            // This loop logs any Exception through the lazily created logger and
                            // continues; an Error still escapes to runQueuedWorker.
                            OrderedTaskQueue.lazyLogger.get().log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), e);
                        } finally {
                            this.payload = null;
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
        }
    }

    /**
     * Each case casts target and payload to its own types, so a task built with the wrong operands
     * fails with ClassCastException here.
     */
    @Override
    public final void run() {
        int index = 0;
        switch (this.kind) {
            // Kind 0 delivers a finished future to a callback: a failure from FailureAccessFuture
            // is used directly when present, an ExecutionException from getDone is unwrapped to
            // its cause, and any other throwable is passed on as it is.
            case 0:
                ResultCallback callback = (ResultCallback) this.target;
                Future future = (Future) this.payload;
                if (future instanceof FailureAccessFuture) {
                    Throwable failure = ((FailureAccessFuture) future).tryGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    value = FutureResults.getDone(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable e) {
                    callback.onFailure(e);
                    return;
                }
                // Success is delivered outside the try, so an exception thrown by onSuccess is not
                // reported as a failure.
                callback.onSuccess(value);
                return;
            case 1:
                showErrorDialog();
                return;
            // Kind 2 tells the menu's callback of the mode change, then deals with the popup only
            // while the menu view has a window token, since a popup needs an attached window; the
            // field set to null at the end is reset on every path.
            case 2:
                PopupHelper popup = (PopupHelper) this.payload;
                androidx.appcompat.widget.b presenter = (androidx.appcompat.widget.b) this.target;
                Menu2 menu = presenter.c;
                if (menu != null) {
                    MenuCallback menuCallback = menu.callback;
                    if (menuCallback != null) {
                        menuCallback.onMenuModeChange(menu);
                    }
                }
                View menuView = (View) presenter.I;
                if (menuView != null && menuView.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        // A popup not yet showing is shown only if it has an anchor and is stored
                        // on the presenter only after that; one already showing is stored
                        // directly.
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.U = popup;
                        }
                    } else {
                        presenter.U = popup;
                    }
                }
                presenter.W = null;
                return;
            // Kinds 3 to 5 serve activity recreation: 3 records the current activity in the
            // lifecycle callbacks, 4 unregisters those callbacks from the application, 5 stops the
            // activity through reflection.
            case 3:
                ((RecreationCallbacks) this.payload).currentActivity = this.target;
                return;
            case 4:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                return;
            case 5:
                Object token = this.target;
                Object receiver = this.payload;
                // Uses the three-argument performStopActivity when it was found, otherwise the
                // two-argument one; both pass false.
                try {
                    Method method = ActivityRecreation.performStopActivity3;
                    if (method != null) {
                        method.invoke(receiver, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreation.performStopActivity2.invoke(receiver, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // A plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other RuntimeExceptions end here without logging, while other
                    // throwables such as InvocationTargetException reach the next catch and are
                    // logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            // Kind 6 throws on whatever thread runs it, wrapping the target throwable with the
            // payload as message.
            case 6:
                throw new RuntimeException((String) this.payload, (Throwable) this.target);
            // Kind 7 passes the loaded typeface to the request's listener when one is set.
            case 7:
                TypefaceRequest request = (TypefaceRequest) this.payload;
                Typeface typeface = (Typeface) this.target;
                ContextProvider typefaceListener = (ContextProvider) request.listener;
                if (typefaceListener != null) {
                    typefaceListener.onTypefaceReady(typeface);
                    return;
                }
                return;
            // Kind 8 applies the adapter-wide pending horizontal offset to a newly bound row so it
            // starts at the shared scroll position, passes it a new ChannelScrollListener and adds
            // it to attachedViews.
            case 8:
                RecyclerView channelList = ((ChannelViewHolder) this.payload).recyclerView;
                int pending = ChannelGuideAdapter.pendingCount;
                if (pending != 0) {
                    channelList.scrollBy(pending, 0);
                }
                channelList.h(new ChannelScrollListener((ChannelGuideAdapter) this.target, 0));
                ChannelGuideAdapter.attachedViews.add(channelList);
                return;
            // Kind 9 logs the work id, then hands the WorkSpec to the wrapped scheduler.
            case 9:
                WorkLogger workLogger = WorkLogger.get();
                String tag = DelayedWorkScheduler.TAG;
                WorkSpec workSpec = (WorkSpec) this.payload;
                workLogger.debug(tag, "Scheduling work " + workSpec.id);
                ((DelayedWorkScheduler) this.target).scheduler.schedule(workSpec);
                return;
            // Kind 10 removes a device from the picker and refreshes the list.
            case 10:
                Logger2.debug("DeviceListArrayAdapterHelper", "deviceRemoved", null);
                DevicePickerController adapter = ((DeviceSelectionModel) this.target).adapter;
                Device device = (Device) this.payload;
                Logger2.debug("DeviceListArrayAdapter", "remove device:".concat(DeviceNames.describe(device)), null);
                adapter.updateDevice(device, false);
                // Removing a freshly built DeviceItem only finds the entry if DeviceItem compares
                // by device rather than by identity.
                adapter.remove(new DeviceItem(device));
                adapter.notifyDataSetChanged();
                return;
            // Kind 11 adds the new devices to the picker, then sorts if a comparator is set and
            // refreshes once.
            case 11:
                DevicePickerController listAdapter = ((DeviceSelectionModel) this.target).adapter;
                ArrayList devices = (ArrayList) this.payload;
                int size = devices.size();
                while (index < size) {
                    Object item = devices.get(index);
                    index++;
                    Device added = (Device) item;
                    // getPosition below 0 means not present, so duplicates are skipped: devices
                    // [A, B, A] with A already shown add only B.
                    if (listAdapter.getPosition(new DeviceItem(added)) < 0) {
                        listAdapter.add(new DeviceItem(added));
                    }
                }
                Comparator comparator = listAdapter.comparator;
                if (comparator != null) {
                    listAdapter.sort(comparator);
                }
                listAdapter.notifyDataSetChanged();
                return;
            // Kind 12 settles the click count: two or more call onMultiClick, exactly one calls
            // onSingleClick, zero calls nothing, and the count resets in every case.
            case 12:
                ClickListenerWrapper wrapper = (ClickListenerWrapper) this.target;
                ClickHandler clickHandler = wrapper.listener;
                if (wrapper.clickCount >= 2) {
                    clickHandler.onMultiClick();
                }
                if (wrapper.clickCount == 1) {
                    clickHandler.onSingleClick();
                }
                wrapper.clickCount = 0;
                return;
            // Kind 13 raises each queued event in list order, logging it first when the owner's
            // logging is on.
            case 13:
                FilterRegistry registry = (FilterRegistry) this.target;
                ArrayList events = (ArrayList) this.payload;
                int eventCount = events.size();
                while (index < eventCount) {
                    Object entry = events.get(index);
                    index++;
                    RaisableEvent event = (RaisableEvent) entry;
                    if (((CallbackConnectionCache) registry.owner).isLoggingEnabled()) {
                        ((CallbackConnectionCache) registry.owner).log("Raising ".concat(event.toString()), null);
                    }
                    event.raise();
                }
                return;
            // Kind 14 records the first draw: after assertMainThread it marks first draw done,
            // flags the shared state as drawn, removes the draw listener so later draws do not
            // repeat this, and clears the queued callbacks.
            case 14:
                StartupTracker tracker = StartupTracker.getInstance();
                tracker.getClass();
                ThreadChecks.assertMainThread();
                tracker.firstDrawDone.set(true);
                ((FirstDrawListener) this.target).state.drawn = true;
                View drawnView = ((FirstDrawListener) this.target).view;
                FirstDrawListener drawListener = (FirstDrawListener) this.payload;
                drawnView.getViewTreeObserver().removeOnDrawListener(drawListener);
                ((FirstDrawListener) this.target).state.callbacks.clear();
                return;
            // Kind 15 wraps a Glide executor task.
            case 15:
                ExecutorThreadConfig config = (ExecutorThreadConfig) this.target;
                // penaltyDeath makes any network use by the task on this thread fatal.
                if (config.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable t) {
                    // A throwable from the task is logged at error level when that level is
                    // loggable and is not rethrown, so the worker thread carries on.
                    config.errorHandler.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        return;
                    }
                    return;
                }
            // Kind 16 passes the target PendingResult to the continuation in payload.
            case 16:
                ((Continuation2) this.payload).onResult((PendingResult) this.target);
                return;
            // Kind 17 waits to start a swipe animation: it goes on only while the RecyclerView is
            // set with its T flag on, the animation has no pending cleanup and its holder's
            // position is not -1.
            case 17:
                SwipeAnimation animation = (SwipeAnimation) this.payload;
                SmoothScroller scroller = (SmoothScroller) this.target;
                RecyclerView recyclerView = scroller.recyclerView;
                if (recyclerView != null && recyclerView.T && !animation.pendingCleanup && animation.viewHolder.getPosition() != -1) {
                    ItemAnimatorBase itemAnimator = scroller.recyclerView.getItemAnimator();
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList animations = scroller.animations;
                        int animationCount = animations.size();
                        while (true) {
                            if (index >= animationCount) {
                                scroller.callback.getClass();
                                return;
                            }
                            if (!((SwipeAnimation) animations.get(index)).ended) {
                                break;
                            }
                            index++;
                        }
                    }
                    // While the item animator runs or another animation has not ended, the task
                    // reposts itself to check again later; once none is running it returns without
                    // reposting.
                    scroller.recyclerView.post(this);
                }
                return;
            // Kind 18 resumes the suspended call with the target throwable as a failure result,
            // through its intercepted continuation so it resumes on its dispatcher.
            case 18:
                CoroutineUtils.intercepted((SuspendedCall) this.payload).resumeWith(CoroutineIntrinsics.createFailure((Throwable) this.target));
                return;
            case 19:
                // Kind 19 runs tasks for a limited dispatcher, taking each next one from
                // obtainTask and returning when none is left; a throwing task goes to
                // handleException and does not end the loop.
                LimitedDispatcher worker = (LimitedDispatcher) this.target;
                Wrapper dispatcher = worker.dispatcher;
                // after 16 tasks, hands the thread back if the dispatcher asks for it
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable t) {
                        StringChecks.handleException(EmptyContext.INSTANCE, t);
                    }
                    Runnable next = worker.obtainTask();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                } while (++index < 16 || !dispatcher.isDispatchNeeded(worker));
                // Re-dispatches this same runnable with the next task already in payload: with 20
                // tasks queued and dispatch needed, 16 run here and the 17th runs after the
                // re-dispatch.
                dispatcher.dispatch(worker, this);
                return;
            case 20:
                onNetworkStateChanged();
                return;
            case 21:
                serveThreadPoolRouter();
                return;
            // Kind 22 adds the registration to one of two sync trees by the query path's first
            // key: the special tree when it equals KeyConstants.SPECIAL, otherwise the main tree,
            // also when getFront yields null.
            case 22:
                SyncEngine engine = ((RepoTask) this.target).engine;
                EventRegistration registration = (EventRegistration) this.payload;
                engine.getClass();
                PathKey front = registration.query.path.getFront();
                // The change runs inside the chosen tree's persistence transaction, and the events
                // it returns are then posted.
                List raised = (front == null || !front.equals(KeyConstants.SPECIAL)) ? (List) engine.mainTree.persistence.runInTransaction(new SyncTreeOperation(0, engine.mainTree, registration)) : (List) engine.specialTree.persistence.runInTransaction(new SyncTreeOperation(0, engine.specialTree, registration));
                engine.postEvents(raised);
                return;
            // Kind 23 completes the Task: a non-null error fails it with a DatabaseException
            // carrying the error message, null sets a null result.
            case 23:
                CompletionHolder holder = (CompletionHolder) this.payload;
                DbError error = (DbError) this.target;
                TaskCompletionSource source = holder.source;
                if (error != null) {
                    source.setException(new DatabaseException("Firebase Database error: " + error.message));
                } else {
                    source.setResult(null);
                }
                return;
            // Kind 24 passes the target to the consumer in payload.
            case 24:
                ((Consumer2) this.payload).accept(this.target);
                return;
            case 25:
                ((Continuation2) this.target).onResult((ResultEvent) this.payload);
                return;
            // Kind 26 clears the owner's pending reference before running the task, so the owner
            // no longer points at it while it runs.
            case 26:
                ((PendingTaskOwner) this.target).pending = null;
                ((QueuedTask) this.payload).run();
                return;
            case 27:
                runSerialWorker();
                return;
            case 28:
                runQueuedWorker();
                return;
            // Any other kind runs the target Runnable and calls onTaskDone under the tracker's
            // lock once on either path, rethrowing a failure after that.
            default:
                try {
                    ((Runnable) this.target).run();
                } catch (Throwable t) {
                    synchronized (((TaskTracker) this.payload).lock) {
                        ((TaskTracker) this.payload).onTaskDone();
                    }
                    throw t;
                }
                synchronized (((TaskTracker) this.payload).lock) {
                    ((TaskTracker) this.payload).onTaskDone();
                }
                return;
        }
    }

    /**
     * Kind 0 links the callback into a ResponseListener named after this class and returns its
     * text; kinds 27 and 28 show the running task, or else the queue state; other kinds use
     * Object.toString.
     */
    @Override
    public String toString() {
        String stateName = "IDLE";
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ResponseListener helper = new ResponseListener(TaskRunnable2.class.getSimpleName(), 26);
                ResultCallback callback = (ResultCallback) obj;
                ArrayPool holder = new ArrayPool(0, false);
                ((ArrayPool) helper.tail).next = holder;
                helper.tail = holder;
                holder.value = callback;
                return helper.toString();
            case 27:
                Runnable running = (Runnable) this.payload;
                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                }
                StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                int state = ((SerialTaskQueue) obj).state;
                // Maps state 1 to IDLE, 2 to QUEUING, 3 to QUEUED, 4 to RUNNING and any other
                // value to the text null; state 7, for example, prints null.
                if (state != 1) {
                    if (state == 2) {
                        stateName = "QUEUING";
                    } else if (state != 3) {
                        stateName = state != 4 ? "null" : "RUNNING";
                    } else {
                        stateName = "QUEUED";
                    }
                }
                return builder.append(stateName).append("}").toString();
            case 28:
                Runnable running2 = (Runnable) this.payload;
                if (running2 != null) {
                    return "SequentialExecutorWorker{running=" + running2 + "}";
                }
                StringBuilder builder2 = new StringBuilder("SequentialExecutorWorker{state=");
                int state2 = ((OrderedTaskQueue) obj).state;
                if (state2 != 1) {
                    if (state2 == 2) {
                        stateName = "QUEUING";
                    } else if (state2 != 3) {
                        stateName = state2 != 4 ? "null" : "RUNNING";
                    } else {
                        stateName = "QUEUED";
                    }
                }
                return builder2.append(stateName).append("}").toString();
            default:
                return super.toString();
        }
    }

    /**
     * Takes target before payload; the boolean is not stored.
     */
    public TaskRunnable2(int kind, Object target, Object payload, boolean z) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Stores only the executor as target; payload stays null.
     */
    public TaskRunnable2(Executor executor, int kind) {
        this.kind = kind;
        this.target = executor;
    }

    /**
     * Operand order differs from the four-argument constructor: payload comes first here, then
     * target.
     */
    public TaskRunnable2(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Kind 23 stores the holder as payload and the error, null for success, as target.
     */
    public TaskRunnable2(CompletionHolder holder, DbError error, RepoTask task) {
        this.kind = 23;
        this.payload = holder;
        this.target = error;
    }

    /**
     * Kind 17 keeps the scroller as target so run can repost itself through its RecyclerView.
     */
    public TaskRunnable2(SmoothScroller scroller, SwipeAnimation animation, int i) {
        this.kind = 17;
        this.target = scroller;
        this.payload = animation;
    }
}
