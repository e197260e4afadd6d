/*
 * Bundles many unrelated deferred actions into one Runnable that can be posted to a handler, a
 * view or an executor. Each instance stores an integer kind, a target object and an optional
 * argument. run() switches on kind, casts target (and argument) to the type that kind expects, and
 * performs one action. Kinds below 29 are handled inside run() itself, while kinds 29 and up are
 * passed to runWithArgument, where kind 29 + k selects case k. Several kinds post this same
 * instance again (animation frames, a five-second timer), so one object may run many times, and a
 * kind that does not match the target's real type shows up as a ClassCastException only when it
 * runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welvetro.mobile.activities.MasterActivity;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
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
import java.util.Collections;
import java.util.UUID;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the action. Values 0 to 28 are handled in run's own switch, 29 and up in
     * runWithArgument, and negative values fall to run's default idle check. Being final, the
     * action is fixed for the life of the instance.
     */
    public final int kind;
    /**
     * The object the action works on. Its required type depends on kind and is only checked by the
     * cast when run() executes.
     */
    public final Object target;
    // Kinds 29 and up (the second piece of this class) also take an argument.
    public final Object argument;

    /**
     * Leaves argument null, which fits every kind below 29, because none of those cases reads
     * argument.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = null;
    }

    /**
     * The fixed kind 55 runs runWithArgument case 26 (55 − 29), which persists the throwable as a
     * non-fatal event through the reporter's controller.
     */
    public DispatchRunnable(CrashReporter crashReporter, Throwable throwable) {
        this.kind = 55;
        Map map = Collections.EMPTY_MAP;
        this.target = crashReporter;
        this.argument = throwable;
    }

    /**
     * The int argument is not used. Instances built here always run as kind 31.
     */
    public DispatchRunnable(FutureChain futureChain, int ignoredKind, ListenableFuture listenableFuture) {
        // Kind 31 is case 2 in runWithArgument (31 − 29), which passes the future to the chain's
        // handleFuture.
        this.kind = 31;
        this.target = futureChain;
        this.argument = listenableFuture;
    }

    /**
     * General form usable for any kind. Kinds 29 and up expect argument to be of the type their
     * case casts it to.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }


    /**
     * Kind 52 (29 + 23). While values is still null the provider itself is queued, and once values
     * exists the provider is resolved at once and only its value is kept. Holding the set's
     * monitor makes the null check and the add one step with respect to other code that
     * synchronizes on the same set.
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
     * Kind 51 (29 + 22). Installs the provider as delegate exactly once. The first call swaps the
     * pending handler out under the lock and then notifies it, while a later call finds delegate
     * no longer EMPTY and reports an illegal state.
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
            // The handler is invoked after the synchronized block has ended, so its callback never
            // runs while this object's monitor is held.
            providerHandler.onProvided(valueProvider);
            return;
        }
        ArgumentChecks.illegalState("provide() can be called only once.");
    }

    /**
     * Kind 22. Takes the pending batch and puts EMPTY back in one locked step, then dispatches
     * outside the lock. A concurrent flush therefore cannot take the same batch, and items queued
     * during dispatch wait in the fresh slot for the next flush.
     */
    private final void flushPending() {
        Object pending;
        synchronized (((PendingQueue) target).lock) {
            pending = ((PendingQueue) target).pending;
            ((PendingQueue) target).pending = PendingQueue.EMPTY;
        }
        ((PendingQueue) target).dispatchPending(pending);
    }

    /**
     * The try/catch passes any Throwable from the lower kinds back out through sneakyThrow, so
     * checked exceptions escape run() as themselves, without wrapping.
     */
    @Override public final void run() {
        // Kinds 29 and up are routed before the try block, so exceptions from runWithArgument
        // propagate directly.
        if (kind >= 29) {
            runWithArgument();
            return;
        }
        try {
            int kind = this.kind;
            // These locals are shared defaults for the cases below. zero is case 21's time delta
            // on a first frame, edgeDefault is left gravity (3) in case 13, cursor is closed in
            // case 11's finally, and counter is the non-mouse value in case 1.
            long zero = 0L;
            int edgeDefault = 3;
            Cursor cursor = null;
            int counter = 0;
            switch (kind) {
                case 0: {
                    DialogState state = (DialogState) target;
                    // Blocks on the reference queue until interrupted, so this kind must
                    // run on its own thread. An interrupt restores the thread's interrupt flag and
                    // ends the loop.
                    while (true) {
                        try {
                            while (true) {
                                // Each reference taken from the queue is passed to handleCleanup.
                                // The cast requires every reference enqueued there to be a
                                // WeakCleanupRef.
                                state.handleCleanup((WeakCleanupRef) ((ReferenceQueue) state.queue).remove());
                            }
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
                case 1: {
                    TouchEventView view = (TouchEventView) target;
                    // Removing its own pending posts first keeps another queued copy of this
                    // runnable from replaying the same event a second time.
                    view.removeCallbacks(this);
                    MotionEvent event = view.pendingEvent;
                    if (event != null) {
                        // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE. The flag is 1 for such an
                        // event and 0 otherwise.
                        int isStylus = event.getToolType(0) == 3 ? 1 : counter;
                        int actionMasked = event.getActionMasked();
                        // A mouse event is not replayed after ACTION_UP (1) or ACTION_HOVER_EXIT
                        // (10). Any other event is skipped only after ACTION_UP.
                        if (isStylus != 0 ? actionMasked != 10 && actionMasked != 1 : actionMasked != 1) {
                            // Hover move (7) and hover enter (9) are replayed as ACTION_HOVER_MOVE
                            // (7). Every other kept action is replayed as ACTION_MOVE (2) with the
                            // view's stored pointer.
                            view.dispatchTouch(event, actionMasked != 7 && actionMasked != 9 ? 2 : 7, view.pointer, false);
                        }
                    }
                    break;
                }
                case 2: {
                    // Kind 2 is one auto-scroll frame. It does nothing once running is cleared,
                    // and otherwise keeps posting itself on the next animation frame until the
                    // timeout check or canScroll() ends the scroll.
                    AutoScrollController scroller = (AutoScrollController) target;
                    AnimatedView view2 = scroller.view;
                    ScrollState state2 = scroller.state;
                    if (scroller.running) {
                        // The first frame after a start resets the timing state. Start and
                        // last-frame time become now, a stopTime of −1 marks that no stop time is
                        // set, and velocity starts at 0.5.
                        if (scroller.firstFrame) {
                            scroller.firstFrame = false;
                            long now = state2.startTime = AnimationUtils.currentAnimationTimeMillis();
                            state2.stopTime = -1;
                            state2.lastFrameTime = now;
                            state2.velocity = 0.5f;
                        }
                        // While stopTime is −1 the timeout test cannot fire, so only canScroll()
                        // can end the scroll until stopTime is set to a positive value.
                        if (state2.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > state2.stopTime + state2.timeout || !scroller.canScroll()) {
                            scroller.running = false;
                        } else {
                            if (scroller.needCancelTouch) {
                                scroller.needCancelTouch = false;
                                long uptimeMillis;
                                // One ACTION_CANCEL (3) event at the current uptime is sent to the
                                // view, and the flag is cleared so this happens only once per run
                                // of the scroller.
                                MotionEvent event2 = MotionEvent.obtain(uptimeMillis = SystemClock.uptimeMillis(), uptimeMillis, 3, 0, 0, 0);
                                view2.onTouchEvent(event2);
                                event2.recycle();
                            }
                            // A zero lastFrameTime means no start time was recorded. The frame is
                            // then only logged and not reposted, which ends the frame loop.
                            if(state2.lastFrameTime != 0){
                                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                                float progress = state2.getValueAt(currentAnimationTimeMillis);
                                long elapsed = currentAnimationTimeMillis - state2.lastFrameTime;
                                state2.lastFrameTime = currentAnimationTimeMillis;
                                // The factor −4p² + 4p is 0 at p = 0 and p = 1 and peaks at 1 for
                                // p = 0.5. With 16 ms elapsed, p = 0.5 and scale 10, the delta is
                                // 16 × 1 × 10 = 160; at p = 0.25 the factor is 0.75, giving 120.
                                // The int cast truncates toward zero.
                                int delta = (int) (elapsed * (-4f * progress * progress + (4f * progress)) * state2.scale);
                                scroller.recyclerView.scrollListBy(delta);
                                WeakHashMap viewTags = ViewCompat2.viewTags;
                                view2.postOnAnimation(this);
                            }else{
                                Logger2.warn("Cannot compute scroll delta before calling start()");
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    // Kind 3 continues a bottom sheet settle. posted is cleared first, marking
                    // that no copy of this runnable is waiting. While the drag helper still
                    // reports motion, settling continues toward targetState; once motion stops, a
                    // sheet still in STATE_SETTLING (2) is set to targetState.
                    BottomSheetSettler settler = (BottomSheetSettler) target;
                    settler.posted = false;
                    BottomSheetBehavior sheet = (BottomSheetBehavior) settler.sheet;
                    androidx.customview.widget.ViewDragHelper tracker = LibraryInternals.get(sheet, "viewDragHelper");
                    if (tracker != null && tracker.continueSettling(true)) {
                        settler.settle(settler.targetState);
                    } else if (sheet.getState() == 2) {
                        LibraryInternals.call(sheet, "setStateInternal", settler.targetState);
                    }
                    break;
                }
                case 4:
                    LibraryInternals.<MotionLayout>get(target, "mMotionLayout").setProgress(0.0f);
                    throw null;
                case 5:
                    ((Runner) target).execute();
                    break;
                case 6: {
                    // Kind 6 retries a pending fragment action and swallows exactly two failures,
                    // matched by their full message text: the after-onSaveInstanceState
                    // IllegalStateException and a NullPointerException about a null host callback.
                    // Any other exception, or the same type with different text, is rethrown.
                    FragmentHost fragmentHost = (FragmentHost) target;
                    try {
                        FragmentHost.retryPendingAction(fragmentHost);
                    } catch (IllegalStateException e2) {
                        if (!TextUtils.equals(e2.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                            throw e2;
                        }
                    } catch (NullPointerException e3) {
                        if (!TextUtils.equals(e3.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                            throw e3;
                        }
                    }
                    break;
                }
                case 7: {
                    // Kind 7 moves the data source teardown onto the thread pool as a named task.
                    // The getClass() call throws a NullPointerException here if the source is
                    // null.
                    DeviceDataSource dataSource = ((DeviceDataSourceHolder) target).source;
                    dataSource.getClass();
                    ThreadPool.submit("DefaultDeviceDataSource_tearDn", new TearDownTask(dataSource, 2));
                    break;
                }
                case 8: {
                    // Kind 8 dismisses any stored picker dialog and nulls capabilities, so the
                    // next kind 9 run builds a new one.
                    DevicePickerState state3 = ((DevicePickerController) target).state;
                    state3.getClass();
                    DiscoveryLog.debug("DevicePicker", "dismissDialog", null);
                    DeviceCapabilities capabilities3 = state3.capabilities;
                    if (capabilities3 != null) {
                        capabilities3.dismiss();
                        state3.capabilities = null;
                    }
                    break;
                }
                case 9: {
                    // Kind 9 builds and shows the device picker, but only when no picker dialog is
                    // stored or the stored one is not showing, so repeated posts do not stack
                    // dialogs.
                    DevicePickerState state2 = (DevicePickerState) target;
                    DeviceCapabilities capabilities = state2.capabilities;
                    if (capabilities == null || !capabilities.isShowing()) {
                        DevicePickerController adapter = state2.adapter;
                        adapter.getClass();
                        DiscoveryLog.debug("DeviceListArrayAdapter", "setListener", null);
                        DeviceSelectionModel model = adapter.model;
                        // The selection model is emptied before it is refilled, so each show
                        // starts from the current data sources and not from the previous picker's
                        // list.
                        model.dataSources.clear();
                        model.devices.clear();
                        adapter.applySelection(state2.selectionSource);
                        ArrayList<DeviceDataSource> arrayList = state2.dataSources;
                        int size = arrayList.size();
                        int index = 0;
                        while (index < size) {
                            Object obj = arrayList.get(index);
                            index++;
                            DeviceDataSource dataSource2 = (DeviceDataSource) obj;
                            DiscoveryLog.debug("DeviceListArrayAdapter", "addDataSource", null);
                            DiscoveryLog.debug("DeviceListArrayAdapterHelper", "addDataSource", null);
                            ArrayList<DeviceDataSource> dataSources = model.dataSources;
                            // A data source already in the model is skipped, and the model
                            // registers as its listener at most once. Duplicate entries in
                            // state2.dataSources therefore add their devices only once.
                            if (!dataSources.contains(dataSource2)) {
                                CopyOnWriteArrayList listeners = dataSource2.listeners;
                                if (!listeners.contains(model)) {
                                    listeners.add(model);
                                }
                                dataSources.add(dataSource2);
                                model.addDevices(dataSource2.getDevices());
                            }
                        }
                        DiscoveryLog.debug("DeviceListArrayAdapter", "setListener", null);
                        boolean multiSelect = state2.multiSelect;
                        DiscoveryLog.debug("DeviceListArrayAdapter", "setMultiSelect", null);
                        adapter.multiSelect = multiSelect;
                        List<Device> devices2 = state2.devices;
                        // A null or empty device list is replaced by a single default device. The
                        // list is therefore never null at the check below, and the picker starts
                        // with at least one device.
                        if (devices2 == null || devices2.isEmpty()) {
                            state2.devices = Arrays.asList(new Device[]{DeviceFactory.createDefault()});
                        }
                        List<Device> list = state2.devices;
                        DiscoveryLog.debug("DeviceListArrayAdapter", "setInitialDevices", null);
                        if (list != null) {
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                adapter.addDevice((Device) iterator.next(), true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        DevicePickerDialog dialog2;
                        // Variant 0 is used only when Build.DEVICE is in the listed models and the
                        // dedicated drawable resource exists (non-zero id). In every other case
                        // variant 1 is used, wired to a PickerCallback.
                        if (!Arrays.asList(AmazonDeviceModels.MODELS).contains(Build.DEVICE) || ResourceLookup.getIdentifier("drawable", "popup_destination_picker_amazon_dark") == 0) {

                            dialog2 = new DevicePickerDialog(1);
                            dialog2.adapter = new PickerCallback(dialog2, 1);
                        } else {
                            dialog2 = new DevicePickerDialog(0);
                        }
                        // The dialog is stored before setup runs, so from this point the showing
                        // check above and kind 8's dismissal both see it.
                        state2.capabilities = dialog2;
                        dialog2.setup(state2.context, state2.anchor, state2.adapter, state2.pickerData, state2.pickerOptions, state2.primaryText, state2.secondaryText);
                    }
                    break;
                }
                case 10: {
                    DismissibleDialog dialog3 = (DismissibleDialog) target;
                    dialog3.dismissListener.onDismiss(dialog3.dialogRef);
                    break;
                }
                case 11: {
                    // Kind 11 trims the in-memory channel cache and then checks the size of the
                    // hash database. Pruning starts only above 300 entries and removes only
                    // entries that report invalid, so the map can still hold more than 300 valid
                    // entries afterwards.
                    ChannelCache channelCache = (ChannelCache) target;
                    synchronized (channelCache) {
                        if (channelCache.entries.size() > 300) {
                            Iterator it = channelCache.entries.entrySet().iterator();
                            while (it.hasNext()) {
                                CacheEntry cacheEntry = (CacheEntry) ((Map.Entry) it.next()).getValue();
                                if (cacheEntry != null && !cacheEntry.isValid()) {
                                    it.remove();
                                }
                            }
                        }
                    }
                    ServiceContainer container = ServiceRegistry.current();
                    if (container != null) {
                        HashServiceStore provider = ((HashComponent) container.get(HashComponent.class)).provider;
                        HashServicesDbHelper store = provider.store;
                        if (store != null) {
                            SQLiteDatabase database = store.database;
                            // If the helper's database was never opened, only an error is logged
                            // and no query is attempted.
                            if (database == null) {
                                DiscoveryLog.error(null, "AndroidHashServicesProvider", "Need to start the hash services provider first");
                            } else {
                                // The count query and any purge share one transaction.
                                // setTransactionSuccessful is reached only when nothing threw, so
                                // endTransaction in the finally block commits in that case and
                                // rolls back otherwise. The cursor is closed in the same finally.
                                database.beginTransaction();
                                try {
                                    //check if calculate count current hash storage > max size(2000)
                                    cursor = store.database.query("hashservices", new String[]{"hash"}, null, null, null, null,
                                            null);
                                    DiscoveryLog.debug("AndroidHashServicesProvider", "count of database=" + cursor.getCount(), null);
                                    // More than 2000 rows hands the database to the helper's
                                    // onUpgrade with old and new versions both 1. A count of
                                    // exactly 2000 does nothing.
                                    if (cursor.getCount() > 2000) {
                                        store.onUpgrade(store.database, 1, 1);
                                    }
                                    store.database.setTransactionSuccessful();
                                } catch (Exception e) {
                                    DiscoveryLog.error(e, "AndroidHashServicesProvider", "Fail to commit transaction to count and purge database");
                                } finally {
                                    store.database.endTransaction();
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case 12: {
                    ToggleDrawable toggleDrawable = (ToggleDrawable) target;
                    toggleDrawable.setActive(true);
                    toggleDrawable.invalidateSelf();
                    break;
                }
                case 13: {
                    androidx.drawerlayout.widget.b dragCallback = (androidx.drawerlayout.widget.b) target;
                    // Kind 13 makes the drawer on the dragged edge peek. It slides that drawer so
                    // edgeSize pixels show and closes the drawer on the opposite side.
                    DrawerLayout drawerLayout = dragCallback.f;
                    int edgeSize = dragCallback.d.getEdgeSize();
                    int gravity = dragCallback.c;
                    boolean isLeftEdge = gravity == 3;
                    View rightEdge = LibraryInternals.call(drawerLayout, "findDrawerWithGravity", isLeftEdge ? 3 : 5);
                    // For the left edge (gravity 3, Gravity.LEFT) the target left is edgeSize −
                    // drawer width; for example, 20 − 300 = −280 leaves 20 pixels visible. For the
                    // right edge it is layout width − edgeSize, for example 1080 − 20 = 1060.
                    int left = isLeftEdge ? edgeSize + (rightEdge != null ? -rightEdge.getWidth() : 0) : drawerLayout.getWidth() - edgeSize;
                    if (rightEdge != null) {
                        // The drawer moves only when it currently sits further out than the peek
                        // position, so a drawer that is already peeking or open is left alone. It
                        // also moves only when its lock mode is 0 (LOCK_MODE_UNLOCKED).
                        if (isLeftEdge && rightEdge.getLeft() < left || !isLeftEdge && rightEdge.getLeft() > left) {
                            if (drawerLayout.getDrawerLockMode(rightEdge) == 0) {
                                DrawerLayout.LayoutParams edgeParams = (DrawerLayout.LayoutParams) rightEdge.getLayoutParams();

                                dragCallback.d.smoothSlideViewTo(rightEdge, left, rightEdge.getTop());
                                LibraryInternals.set(edgeParams, "isPeeking", true);
                                drawerLayout.invalidate();
                                // The opposite drawer is looked up with 5 (Gravity.RIGHT) for a
                                // left-edge callback and with edgeDefault, 3 (Gravity.LEFT),
                                // otherwise.
                                View opposite = LibraryInternals.call(drawerLayout, "findDrawerWithGravity", gravity == 3 ? 5 : edgeDefault);
                                if (opposite != null) {
                                    drawerLayout.closeDrawer(opposite, true);
                                }
                                if (!LibraryInternals.<Boolean>get(drawerLayout, "mChildrenCanceledTouch")) {
                                    // Cancel touch handling in all children once.
                                    long uptimeMillis2;
                                    MotionEvent event3 = MotionEvent.obtain(uptimeMillis2 = SystemClock.uptimeMillis(), uptimeMillis2, 3, 0.0f, 0.0f, 0);
                                    int childCount = drawerLayout.getChildCount();
                                    for (int counter1 = 0; counter1 < childCount; counter1++) {
                                        drawerLayout.getChildAt(counter1).dispatchTouchEvent(event3);
                                    }
                                    event3.recycle();
                                    LibraryInternals.set(drawerLayout, "mChildrenCanceledTouch", true);
                                }
                            }
                        }
                    }
                    break;
                }
                // Kind 14 clears the overlay drawable before drawableStateChanged() runs, so that
                // call already sees the cleared field.
                case 14:
                    ((AnimatedView) target).overlayDrawable = null;
                    ((AnimatedView) target).drawableStateChanged();
                    break;
                case 15: {
                    // Kind 15 is a five-second EPG tick. It moves the timeline marker, may reset
                    // the guide, then clears every callback and message on the fragment's main
                    // handler and posts itself again. Clearing first leaves a single copy of this
                    // tick pending, but it also drops anything else queued on that handler.
                    EpgFragment epgFragment = (EpgFragment) target;
                    Handler epgHandler = epgFragment.mainHandler;
                    epgFragment.updateTimelinePosition();
                    try {

                        if(!epgFragment.timeSlots.isEmpty()){
                            try {
                                Calendar now= Calendar.getInstance();
                                now.setTimeInMillis(EpgFragment.firstEventTime);
                                Date firstTime = now.getTime();

                                now.add(Calendar.MINUTE,30);
                                Date lastTime = now.getTime();

                                // The window runs from firstEventTime to 30 minutes later. When
                                // isNowInBetween reports false, the reset still runs only if the
                                // current minute is 1 or 31; at any other minute the flag is
                                // forced back to true. For example, a false result at 10:31 lets
                                // the reset run, while a false result at 10:45 does not.
                                boolean currenttime1_isinbetween=MasterActivity.isNowInBetween(firstTime, lastTime);
                                if(!currenttime1_isinbetween)
                                {
                                    Calendar c = Calendar.getInstance();
                                    Date now1 = c.getTime();

                                    c.setTime(now1);
                                    int minutes = c.get(Calendar.MINUTE);
                                    if (minutes !=1 && minutes!=31)
                                        currenttime1_isinbetween=true;
                                }

                                if(!currenttime1_isinbetween)
                                    epgFragment.resetEpg();
                            } catch (Exception e) {
                                // Errors from the reset check are reported and swallowed, so the
                                // handler is still cleared and the next tick posted below.
                                e.printStackTrace();
                                CrashReporter.report(e);
                            }
                        }

                        epgHandler.removeCallbacksAndMessages(null);
                        epgHandler.postDelayed(this, 5000L);
                    }catch (Exception e){
                        e.printStackTrace();
                        CrashReporter.report(e);
                    }
                    break;
                }
                case 16:
                    ((ConnectionRefresher) target).refresh();
                    break;
                case 17: {
                    // Kind 17 starts the collapse animation. From state 1 the running animation is
                    // cancelled first, from state 2 it starts directly, and any other state leaves
                    // the animator untouched. It then sets state 3 and animates from the current
                    // animated value down to 0 over 500 ms.
                    ExpandAnimator expanator = (ExpandAnimator) target;
                    ValueAnimator animator = expanator.animator;
                    int state1 = expanator.state;
                    if (state1 != 1) {
                        if (state1 != 2) {
                            break;
                        }
                    } else {
                        animator.cancel();
                    }
                    expanator.state = 3;
                    float[] values = new float[2];
                    // The current animated value is cast to Float, so the animator must be a float
                    // animator. Using that value as the new start continues the collapse from
                    // wherever the previous animation stopped.
                    values[0] = (Float) animator.getAnimatedValue();
                    values[1] = 0.0f;
                    animator.setFloatValues(values);
                    animator.setDuration(500);
                    animator.start();
                    break;
                }
                case 18:
                    {
                        androidx.fragment.app.b bVar1 = (androidx.fragment.app.b) target;
                        if (bVar1.k0 != null) {
                            bVar1.f().getClass();
                        }
                    }
                    break;
                case 19:
                    LibraryInternals.call((androidx.fragment.app.FragmentManager) target, "execPendingActions", true);
                    break;
                case 20:
                    ((HomeFragment) target).backPressedOnce = false;
                    break;
                case 21: {
                    // Kind 21 is one frame of an edge auto-scroll for the target item. On each
                    // scrollable axis it measures how far the item, at its start position plus
                    // offset and including decorations, reaches past the RecyclerView's padded
                    // bounds. It turns that overshoot into a delta, scrolls, and reposts itself
                    // until both deltas are zero.
                    SmoothScroller smoothScroller = (SmoothScroller) target;

                    if (smoothScroller.targetHolder != null) {
                        long currentTime = System.currentTimeMillis();
                        // A lastTime of Long.MIN_VALUE marks that there was no previous frame, so
                        // the first frame uses a time delta of 0.
                        long timeDelta = smoothScroller.lastTime != Long.MIN_VALUE ? currentTime - smoothScroller.lastTime : zero;
                        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = smoothScroller.recyclerView.getLayoutManager();
                        if (smoothScroller.tempRect == null) {
                            smoothScroller.tempRect = new Rect();
                        }
                        layoutManager.calculateItemDecorationsForChild(smoothScroller.targetHolder.itemView, smoothScroller.tempRect);
                        int dx = 0;
                        if (layoutManager.canScrollHorizontally()) {
                            int left = (int) (smoothScroller.startX + smoothScroller.velocityX);
                            dx = left - smoothScroller.tempRect.left - smoothScroller.recyclerView.getPaddingLeft();
                            // A negative offset with a negative overshoot past the left edge keeps
                            // dx; a positive offset uses the overshoot past the right edge,
                            // clamped at 0; every other combination gives 0. For example, startX
                            // 50, velocityX −80, decoration left 0 and padding 10 give left = −30
                            // and dx = −40.
                            if (smoothScroller.velocityX < 0.0f && dx < 0) {
                            }
                            else if (!(smoothScroller.velocityX>0.0f)) {
                                dx = 0;
                            }else{
                                int right = smoothScroller.targetHolder.itemView.getWidth() + left + smoothScroller.tempRect.right - (smoothScroller.recyclerView.getWidth() - smoothScroller.recyclerView.getPaddingRight());
                                dx = right > 0 ? right : 0;
                            }
                        }
                        int dy = 0;
                        if (layoutManager.canScrollVertically()) {
                            // The vertical axis follows the same rules, using top, the item
                            // height, the bottom decoration and the vertical paddings.
                            int top = (int) (smoothScroller.startY + smoothScroller.velocityY);
                            dy = top - smoothScroller.tempRect.top - smoothScroller.recyclerView.getPaddingTop();
                            if (smoothScroller.velocityY < 0.0f && dy < 0) {
                            }
                            else if (!(smoothScroller.velocityY>0.0f)) {
                                dy = 0;
                            }else{
                                int bottom = (top + smoothScroller.targetHolder.itemView.getHeight() + smoothScroller.tempRect.bottom) - (smoothScroller.recyclerView.getHeight() - smoothScroller.recyclerView.getPaddingBottom());
                                dy = bottom > 0 ? bottom : 0;
                            }
                        }
                        // The raw overshoot is passed to the fling scroller together with the item
                        // size and the elapsed time, and its result replaces dx.
                        if (dx != 0) {
                            int width = smoothScroller.targetHolder.itemView.getWidth();
                            smoothScroller.recyclerView.getWidth();
                            dx = smoothScroller.flingScroller.computeScrollDelta(smoothScroller.recyclerView, width,
                                    dx, timeDelta);
                        }
                        if (dy != 0) {
                            int height = smoothScroller.targetHolder.itemView.getHeight();
                            smoothScroller.recyclerView.getHeight();
                            dy = smoothScroller.flingScroller.computeScrollDelta(smoothScroller.recyclerView, height,
                                    dy, timeDelta);
                        }
                        // With nothing to scroll, the frame loop ends and lastTime is reset, so
                        // the next run again starts with a zero time delta.
                        if (dx == 0 && dy == 0) {
                            smoothScroller.lastTime = Long.MIN_VALUE;
                        } else {
                            if (smoothScroller.lastTime == Long.MIN_VALUE) {
                                // First pass since start. We can't compute proper time delta, so will be 0.
                                smoothScroller.lastTime = currentTime;
                            }
                            smoothScroller.recyclerView.scrollBy(dx, dy);

                            if (smoothScroller.targetHolder != null) {
                                smoothScroller.onTargetFound(smoothScroller.targetHolder);
                            }
                            // The scroller's own runnable is removed before this one is posted, so
                            // only this frame callback stays queued on the view.
                            smoothScroller.recyclerView.removeCallbacks(smoothScroller.runnable);
                            WeakHashMap viewTags = ViewCompat2.viewTags;
                            smoothScroller.recyclerView.postOnAnimation(this);
                        }
                    }
                    break;
                }
                case 22:
                    flushPending();
                    break;
                case 23:
                    ((Reporter) target).report();
                    break;

                case 24: {
                    androidx.mediarouter.app.d dialog = (androidx.mediarouter.app.d) target;
                    dialog.h(true);
                    dialog.f0.requestLayout();
                    dialog.f0.getViewTreeObserver().addOnGlobalLayoutListener(
                            new GlobalLayoutDispatcher(dialog, 4));
                    break;
                }
                case 25: {
                    HolderWrapper holderWrapper = (HolderWrapper) target;
                    androidx.mediarouter.app.d dialog = holderWrapper.dialog;
                    if (dialog.n0 != null) {
                        dialog.n0 = null;
                        if (dialog.D0) {
                            dialog.o(dialog.E0);
                        }
                    }
                    break;
                }
                case 26:
                    ((ViewGroup) target).setNestedScrollingEnabled(true);
                    break;
                case 27:
                    LibraryInternals.call(LibraryInternals.get(target, "mStateCache"), "apply");
                    break;
                case 28: {
                    DiscoveryLog.info(null, "NetworkStateChangeListener", "IPv4 address availability confirmed - posting connectivity change");
                    ConnectivityNotifier notifier = (ConnectivityNotifier) target;
                    notifier.dispatch( new ConnectivityEvent(notifier.networkInfo));
                    break;
                }
                default: {
                    // Only negative kinds reach this default, since 0 to 28 have their own cases
                    // and 29 and up leave run() earlier. The pending task is cleared first. The
                    // connection is then closed after more than 60 000 ms without activity, or
                    // another check is scheduled: lastActivity 100 000 with now 160 001
                    // disconnects, while now 160 000 schedules again.
                    IdleWatcher watchdog = (IdleWatcher) target;
                    watchdog.pendingTask = null;
                    long checkTime = System.currentTimeMillis();

                    if (watchdog.hasConnection() && checkTime > watchdog.lastActivity + 60000) {
                        // Disconnect on timeout
                        watchdog.disconnect("connection_idle");
                    } else {
                        watchdog.scheduleCheck();
                    }
                    break;
                }
            }
        }
        catch (Throwable e){
            // sneakyThrow never returns normally, and the throw statement tells the compiler that
            // this path ends the method.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // unchanged.
        throw (T) thrown;
    }

    /**
     * Kinds 29 and up: kind 29 + k runs case k below, and kind 58 (or higher) runs its default.
     * target and argument are cast to the types that case expects.
     */
    private final void runWithArgument() {
        switch (this.kind - 29) {
            // Kind 29 passes the JSON body to onSuccess as its string form.
            case 0:
                ((ApiCallback) this.target).onSuccess(((JSONObject) argument).toString());
                return;
            // Kind 30 reports the model's status code as a failure; for example, status 401 gives
            // "Code=401 invalid code found in api response".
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
                // Kind 33 unwraps the box and passes only its value to the consumer.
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
                // Kind 38 runs one task and calls runNext in a finally block, so the executor
                // moves on even when the task throws. The task's exception still propagates after
                // runNext returns.
                OrderedExecutor orderedExecutor = (OrderedExecutor) this.target;
                Runnable runnable = (Runnable) this.argument;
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
                appsFragment.baseActivity.setLoadingVisibility(View.GONE);
                appsFragment.baseActivity.handleAPIFailure(str);
                return;
            case 12:
                GuardedCommand guardedCommand = (GuardedCommand) this.target;
                PendingCommand pendingCommand = (PendingCommand) this.argument;
                // Kind 41 notifies the monitor before taking the lock, then runs prepare and the
                // command under the state's lock, so no other code synchronized on that lock can
                // run between the two.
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
                // Kind 42 stores the system audio service in the shared static field and releases
                // the latch only after that assignment.
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
                initLatch.release();
                return;
            case 14:
                AudioEventDispatcher dao = (AudioEventDispatcher) this.target;
                String str1 = (String) this.argument;
                PlayerComponentListener listener = (PlayerComponentListener) dao.listener;
                String str2 = Constants.TAG;
                // Kind 43 records the string as an analytics event stamped with the current event
                // time. The same eventTime object is passed to dispatch and stored inside the
                // event.
                AnalyticsDispatcher analytics = listener.player.analytics;
                EventTime eventTime = analytics.currentEventTime();
                analytics.dispatch(eventTime, 1012, new AudioEvent(eventTime, str1, 3));
                return;
            case 15:
                AudioEventDispatcher dao1 = (AudioEventDispatcher) this.target;
                DecoderStats decoderStats = (DecoderStats) this.argument;
                PlayerComponentListener listener2 = (PlayerComponentListener) dao1.listener;
                String str3 = Constants.TAG;
                // Kind 44 folds the decoder statistics into the player's audio counters.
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
                // Kind 46 does nothing when no routing is attached. Otherwise it acts only when a
                // capabilities receiver exists and the device differs from the one recorded, so
                // repeated reports for the same device do not recompute capabilities.
                if (routingListener2.routing != null) {
                    CapabilitiesReceiver receiver = ((AudioOutput) routingListener2.owner.output).capabilitiesReceiver;
                    if (receiver != null && !audioDeviceInfo.equals((AudioDeviceInfo) receiver.routedDevice)) {
                        receiver.routedDevice = audioDeviceInfo;
                        Context context2 = (Context) receiver.context;
                        AudioAttrs audioAttrs = (AudioAttrs) receiver.attributes;
                        List encodings = receiver.supportedEncodings();
                        PlaybackMode playbackMode = AudioCapabilitiesHelper.DEFAULT;
                        // registerReceiver with a null receiver registers nothing and returns the
                        // current sticky HDMI audio plug intent, or null. That intent feeds the
                        // capability calculation together with the new device and the supported
                        // encodings.
                        receiver.onCapabilitiesChanged(AudioCapabilitiesHelper.fromIntent(context2, context2.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), audioAttrs, audioDeviceInfo, encodings));
                    }
                    return;
                }
                return;
            case 18:
                BackgroundServices backgroundServices = (BackgroundServices) this.target;
                Handler handler = (Handler) this.argument;
                BackgroundServices instance = BackgroundServices.instance;
                // Kind 47 sends a token validation request for the stored login token to the
                // provisioning model's middleware API. The reply goes to a TokenCallback that
                // holds the service and the handler.
                HttpClients.enqueueCallback(((ApiService) HttpClients.create(AppPreferences.getProvisioningModel().getMiddleware()).getService()).validateToken(AppPreferences.getString2("LOGIN_TOKEN")), new TokenCallback(backgroundServices, handler));
                return;
            case 19:
                DeviceRefreshTask drtask = (DeviceRefreshTask) this.target;
                StateFunction updater = (StateFunction) this.argument;
                // Kind 48 applies the updater to the current state and stores the result before
                // posting, so the posted update carries the value the task now holds. The update
                // is posted only while the handler's looper thread is alive; otherwise the state
                // changes without any post.
                Object newState = updater.apply(drtask.state);
                drtask.state = newState;
                StateUpdate stateUpdate = new StateUpdate(drtask, newState, 1);
                HandlerWrapper handlerWrapper = (HandlerWrapper) drtask.handlerWrapper;
                if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(stateUpdate);
                    return;
                }
                return;
            case 20:
                // Kind 49 cancels the work with this id, passed in its string form.
                WorkCanceller.cancelWork((androidx.work.impl.WorkManagerImpl) this.target, ((UUID) this.argument).toString());
                return;
            case 21:
                WorkDatabase workDatabase = (WorkDatabase) this.target;
                androidx.work.impl.WorkManagerImpl workManager = (androidx.work.impl.WorkManagerImpl) this.argument;
                // Kind 50 cancels each work id returned by the database query. The current
                // wall-clock time is written under last_cancel_all_time_ms only after every cancel
                // call has returned.
                for (String workId : (List<String>) CoroutineUtils.performQuery(workDatabase, true, false, new DatabaseQueryFunction(23))) {
                    WorkCanceller.cancelWork(workManager, workId);
                }
                workManager.getConfiguration().getClock().getClass();
                long currentTimeMillis = System.currentTimeMillis();
                androidx.work.impl.model.Preference preferenceEntry = new androidx.work.impl.model.Preference("last_cancel_all_time_ms", currentTimeMillis);
                workDatabase.preferenceDao().insertPreference(preferenceEntry);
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
                // Kind 53 handles each binding in turn. A constrained current value sends a
                // not-met state carrying the controller's reason; otherwise the shared met
                // instance is sent.
                for (ControllerBinding binding : (Iterable<ControllerBinding>) bindings) {
                    Object obj = constraintTracker.currentValue;
                    ConstraintController constraintController = binding.controller;
                    ConstraintState constraintState = constraintController.isConstrained(obj) ? new ConstraintNotMet(constraintController.getReason()) : ConstraintMet.INSTANCE;
                    StateChannel stateChannel = binding.channel;
                    stateChannel.getClass();
                    stateChannel.send(constraintState);
                }
                return;
            case 25:
                CrashController crashController = (CrashController) this.target;
                // Kind 54 sets the named flag to FALSE on the controller.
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
                // Kind 55, the kind set by the CrashReporter constructor, drops the event while
                // the crash handler is handling a crash. It also drops the event when no session
                // is open.
                if (crashHandler != null && crashHandler.handlingCrash.get()) {
                    return;
                }
                // Event timestamps are whole seconds, with the remainder dropped: 12 345 ms
                // becomes 12 s.
                long timestampSeconds = currentTimeMillis2 / 1000;
                String sessionId = controller.currentSessionId();
                if (sessionId == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    return;
                }
                EventMetadata eventMetadata = new EventMetadata(sessionId, timestampSeconds, map);
                SessionReporter sessionReporter = controller.sessionReporter;
                String concat = "Persisting non-fatal event for session ".concat(sessionId);
                // The verbose line is written only when the tag is loggable at level 2
                // (Log.VERBOSE).
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", concat, null);
                }
                // The event is persisted with type "error" and a final false flag, together with
                // the current thread and the empty metadata map.
                sessionReporter.persistEvent(ex, thread, "error", eventMetadata, false);
                return;
            case 27:
                ThreadSettings threadSettings = (ThreadSettings) this.target;
                Runnable task = (Runnable) this.argument;
                // Kind 56 applies the priority, and the StrictMode policy when one is set, to the
                // current thread before the task runs. Both stay in force on that thread after the
                // task ends.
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
                // Kind 57 sets a three-line error: the invalid-format message, the expected
                // pattern, and today's date formatted as an example. Spaces in the pattern and in
                // the example become no-break spaces (U+00A0), so neither is split across lines.
                textInputLayout.setError(context3.getString(R.string.mtrl_picker_invalid_format) + "\n"
                        + String.format(context3.getString(R.string.mtrl_picker_invalid_format_use),
                        pattern.replace(' ', '\u00a0')) + "\n"
                        + String.format(context3.getString(R.string.mtrl_picker_invalid_format_example),
                        dateFormat.format(new Date(DateFormats.todayCalendar().getTimeInMillis())).replace(' ', '\u00a0')));
                gVar.a();
                return;
            default:
                SessionReference sessionReference = (SessionReference) this.target;
                androidx.media3.common.Format format = (androidx.media3.common.Format) this.argument;
                SessionManager manager = sessionReference.manager;
                // Kinds 58 and up acquire a session only while the manager's active count is
                // non-zero and this reference is not released. Otherwise nothing is acquired or
                // added.
                if (manager.activeCount == 0 || sessionReference.released) {
                    return;
                }
                Looper looper = manager.looper;
                looper.getClass();
                // The acquired session is kept on the reference, and the reference is added to the
                // manager's references collection.
                sessionReference.session = manager.acquireSession(looper, sessionReference.eventDispatcher, format, false);
                manager.references.add(sessionReference);
                return;
        }
    }
}
