/*
 * A single Runnable that stores a branch number and two untyped objects. When run() is called, it
 * casts those objects to the types that branch expects and performs one deferred action. The
 * branches cover player callbacks, media metrics reporting, EPG list refresh and focus restore,
 * storing the channel list and then queuing an EPG fetch, network requests and their failure
 * handlers, completing tasks and futures from a call, and classifying connectivity. Branches share
 * no state of their own beyond what the target objects and the static fields they touch hold, so
 * callers must pair each taskId with a target and argument of the matching types.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.adapter.ChannelAdapter;
import com.welvetro.mobile.model.epg.ChannelDataModel;
import com.welvetro.mobile.model.epg.ChannelModel;
import com.welvetro.mobile.model.login.LoginUserDatum;
import com.welvetro.mobile.workers.FetchChannelListWorker;
import com.welvetro.mobile.workers.FetchEPGWorker;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run(): 0 to 28 each pick a specific action, and any other value falls
     * to the default branch, which passes a Bitmap to a PlayerView.
     */
    public final int taskId;
    /**
     * Each branch casts this to the type it expects, so a target or argument of another type makes
     * run() throw ClassCastException.
     */
    public final Object target;
    public final Object argument;

    /**
     * Always builds a branch-1 task: the list becomes the target and the item the argument, so
     * run() removes the item and applies its state to its owner's root view; the controller is not
     * kept.
     */
    public ActionRunnable(ArrayList operations, PendingOperation item, OperationController controller) {
        this.taskId = 1;
        this.target = operations;
        this.argument = item;
    }

    public ActionRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int index = this.taskId;
        switch (index) {
            case 0:
                UriSource mediaSource1 = (UriSource) target;
                Uri mediaSourceFactory = (Uri) argument;
                // The pending flag is cleared before loadUri is called, so it is already false
                // while that load runs.
                mediaSource1.loadPending = false;
                mediaSource1.loadUri(mediaSourceFactory);
                break;
            case 1:
                ArrayList arrayList = (ArrayList) target;
                PendingOperation item = (PendingOperation) argument;
                // The item is handled only while it is still in the list; remove drops just one
                // occurrence, so a second run for the same item after removal does nothing.
                if (arrayList.contains(item)) {
                    arrayList.remove(item);
                    View view = item.owner.rootView;
                    int slideMenuType = item.state;
                    // getClass() throws NullPointerException when the root view is null, so
                    // applyState is never reached with a null view.
                    view.getClass();
                    StringFormat.applyState(view, slideMenuType);
                }
                break;
            case 2:
                Dao exoPlayer = (Dao) target;
                VideoSize videoSize = (VideoSize) argument;
                VideoComponent component = (VideoComponent) exoPlayer.delegate;
                // The new size goes straight to the video listener held by the component in the
                // target's delegate.
                component.videoListener.onVideoSizeChanged(videoSize);
                break;
            case 3:
                Callable callable = (Callable) target;
                FutureHolder listener = (FutureHolder) argument;
                AbstractResultFuture future = (ResultFuture) listener.future;
                try {
                    // The value call() returns completes the future, and an Exception it throws
                    // fails the future instead, so the error reaches the future rather than the
                    // thread.
                    Object obj = callable.call();
                    future.complete(obj);
                } catch (Exception e) {
                    future.fail(e);
                }
                break;
            case 4:
                EpgFragment filterDialog = (EpgFragment) target;
                ArrayList<ChannelMaster> arrayList2 = (ArrayList<ChannelMaster>) argument;
                TextView textView = filterDialog.epgFilterView;
                // The stored filter index picks the label: 0 gives Subscribed, 2 Favorite, 3 Sort
                // Asc and 4 Sort Dsc, while 1, a missing key or any other value gives All.
                int minBins = AppPreferences.store.preferences.getInt("EPG_FILTER", 0);
                String text;
                switch (minBins) {
                    case 0:
                        text = "Subscribed";
                        break;
                    case 1:
                    default:
                        text = "All";
                        break;
                    case 2:
                        text = "Favorite";
                        break;
                    case 3:
                        text = "Sort Asc";
                        break;
                    case 4:
                        text = "Sort Dsc";
                        break;
                }
                textView.setText(text);
                Object sharedRecyclerView = ChannelAdapter.sharedRecyclerView;
                // A new adapter is built for the given channel list on every run and installed on
                // the static guide list shared by the fragment class.
                ChannelAdapter channelGuideAdapter = new ChannelAdapter(filterDialog.activity, arrayList2, filterDialog.timeBarRecycler);
                channelGuideAdapter.clickListener = filterDialog;
                filterDialog.epgGuideAdapter = channelGuideAdapter;
                EpgFragment.epgGuideRecycler.setAdapter(channelGuideAdapter);
                // Clearing the recycled pool keeps row holders made for the previous adapter from
                // being reused with the new one.
                EpgFragment.epgGuideRecycler.getRecycledViewPool().clear();
                channelGuideAdapter.notifyDataSetChanged();
                AppLog.log("setFocus ==>true channelMaster=" + EpgFragment.focusedChannel);
                // With no focused channel, the first channel is used. An empty list leaves no focus.
                if (EpgFragment.focusedChannel == null && !arrayList2.isEmpty()) {
                    EpgFragment.focusedChannel = (ChannelMaster) arrayList2.get(0);
                }
                filterDialog.setFocusOnEpg();
                // The loading indicator is hidden only after the list and the focus are in place.
                filterDialog.activity.setLoadingVisibility(View.GONE);
                break;
            case 5:
                EpgScrollListener preferencesManagerWrapper = (EpgScrollListener) target;
                RecyclerView epgFragmentBinding = (RecyclerView) argument;
                try {
                    // Focus is restored only while a request is pending, and the flag is cleared
                    // only after requestFocus is called, so a failed attempt leaves it set.
                    if (preferencesManagerWrapper.pendingFocus) {
                        RecyclerView.LayoutManager layoutManager = epgFragmentBinding.getLayoutManager();
                        // requireNonNull throws when there is no layout manager or no view at
                        // focusPosition, such as a row not laid out yet; the catch below prints
                        // that and leaves pendingFocus true.
                        Objects.requireNonNull(layoutManager);
                        View findViewByPosition = layoutManager.findViewByPosition(preferencesManagerWrapper.focusPosition);
                        Objects.requireNonNull(findViewByPosition);
                        findViewByPosition.requestFocus(View.FOCUS_DOWN);
                        preferencesManagerWrapper.pendingFocus = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                PlayerImpl store = (PlayerImpl) target;
                PlaybackInfoUpdate storeChannel = (PlaybackInfoUpdate) argument;
                // Updates are applied only once every expected operation is acknowledged. With
                // pendingCount 3, an update counting 2 leaves 1 and applies nothing, and a later
                // update counting 1 brings the count to 0 and applies that update's state.
                store.pendingCount -= storeChannel.operationCount;
                // A reason from any update is kept until the batch is applied, so later updates
                // without one do not clear it.
                if (storeChannel.hasReason) {
                    store.pendingReason = storeChannel.reason;
                    store.hasPendingReason = true;
                }
                if (store.pendingCount == 0) {
                    PlaybackState playerInfo = (PlaybackState) storeChannel.state;
                    MediaTimeline newTimeline = playerInfo.timeline;
                    boolean wasEmpty = store.currentInfo.timeline.isEmpty();
                    int windowIndex = -1;
                    // Moving from a non-empty to an empty timeline resets the masked index to -1
                    // and the masked position to 0.
                    if (!wasEmpty && newTimeline.isEmpty()) {
                        store.maskIndex = -1;
                        store.maskPosition = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // The composite timeline's children are handed to the holders by position,
                        // and checkState throws IllegalStateException if the two counts differ.
                        List timelines = Arrays.asList(((CompositeTimeline) newTimeline).children);
                        Preconditions.checkState(timelines.size() == store.holders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((SourceHolder) store.holders.get(i)).timeline = (MediaTimeline) timelines.get(i);
                        }
                    }
                    boolean positionChanged = true;
                    // The start position stays at Long.MIN_VALUE + 1 unless a position change is
                    // worked out below.
                    long startPosition = -9223372036854775807L;
                    if (store.hasPendingReason) {
                        boolean bothEmpty = playerInfo.timeline.isEmpty() && store.currentInfo.timeline.isEmpty();
                        boolean sameId = playerInfo.mediaId.equals(store.currentInfo.mediaId);
                        boolean samePosition = playerInfo.startPosition == store.currentInfo.currentPosition;
                        // No position change is reported when both timelines are empty, or when
                        // the media id and the start position both match the current info.
                        if (bothEmpty || sameId && samePosition) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            windowIndex = store.currentIndex();
                            // The start position is shifted into the window through the period: a
                            // start of 5,000,000 with positionInWindowUs of 1,000,000 gives
                            // 6,000,000. With an empty timeline or an inserted media id, the raw
                            // start position is used.
                            if (!newTimeline.isEmpty() && !playerInfo.mediaId.isInserted()) {
                                MediaId mediaId = playerInfo.mediaId;
                                Timeline.Period period = store.period;
                                newTimeline.fillPeriod(mediaId.uid, period);
                                startPosition = playerInfo.startPosition + period.positionInWindowUs;
                            } else {
                                startPosition = playerInfo.startPosition;
                            }
                        }
                    } else {
                        // Without a pending reason, the update is applied with no position change,
                        // no window index and the sentinel start position.
                        windowIndex = -1;
                        startPosition = -9223372036854775807L;
                        positionChanged = false;
                    }
                    // The flag is cleared before applying, so the next batch starts without a
                    // carried reason.
                    store.hasPendingReason = false;
                    store.applyInfo(playerInfo, 1, positionChanged, store.pendingReason, startPosition, windowIndex, false);
                }
                break;
            case 7:
                IntentHandler transition = (IntentHandler) target;
                Intent intent = (Intent) argument;
                transition.handle(intent);
                break;
            case 8:
                FetchChannelListWorker worker = (FetchChannelListWorker) target;
                ChannelModel response = (ChannelModel) argument;
                AppDataManager appDataManager = AppDataManager.INSTANCE;
                // Each channel in the response is converted once and written through the channel
                // DAO in two separate executions, with selector 0 and then 1.
                for (ChannelDataModel channelModel : response.getChannelDataModel()) {
                    ChannelMaster channelMaster = channelModel.toChannelMaster();
                    appDataManager.getClass();
                    ChannelMaster[] channelMasterArr = {channelMaster};
                    CallbackConnectionCache cache = AppDataManager.database.channelDao();
                    DatabaseUtils.execute((AppDatabase) cache.target, false, true, new DaoCallable(cache, channelMasterArr, 0));
                    ChannelMaster[] channelMasterArr2 = {channelMaster};
                    CallbackConnectionCache cache2 = AppDataManager.database.channelDao();
                    DatabaseUtils.execute((AppDatabase) cache2.target, false, true, new DaoCallable(cache2, channelMasterArr2, 1));
                    // A failure storing one channel's streams is printed and reported, and then
                    // the loop goes on with the next channel.
                    try {
                        FetchChannelListWorker.storeChannelStreams(channelModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.report(e);
                    }
                }
                RemoteLog instance = RemoteLog.getInstance();
                instance.log("Channel data is downloaded ");
                LinkedHashMap map = new LinkedHashMap();
                // The EPG fetch worker is queued only after every channel has been processed, with
                // input is4hoursEPG set to true.
                map.put("is4hoursEPG", true);
                Data build = new Data(map);
                Data.toByteArrayInternal(build);
                Object companion = OneTimeWorkRequest.Companion;
                OneTimeWorkRequest.Builder workRequest$Builder = new OneTimeWorkRequest.Builder(FetchEPGWorker.class);
                Object networkDefault = NetworkRequest.DEFAULT;
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                NetworkType networkType = NetworkType.CONNECTED;
                NetworkRequest workRequest = new NetworkRequest(null);
                Set triggerSet = Build.VERSION.SDK_INT >= 24 ? kotlin.collections.CollectionsKt.toSet(linkedHashSet) : kotlin.collections.SetsKt.emptySet();
                // A connected network is the only active constraint. The trigger set is empty on
                // every API level because nothing is ever added to linkedHashSet.
                Constraints workManagerBuilder = new Constraints(networkType, false, false, false, false, -1L, -1L, triggerSet);
                workRequest$Builder.setConstraints(workManagerBuilder);
                workRequest$Builder.getThisObject$work_runtime_release();
                workRequest$Builder.setInputData(build);
                OneTimeWorkRequest taskCompletionSource = workRequest$Builder.build();
                WorkManager scheduler = WorkManager.getInstance(worker.getApplicationContext());
                // The request is queued with the WorkManager of the worker's application context.
                scheduler.enqueue(taskCompletionSource);
                break;
            case 9:
                FirebaseMessaging paymentOperationProcessor = (FirebaseMessaging) target;
                TaskCompletionSource completionSource = (TaskCompletionSource) argument;
                try {
                    // The task receives the return value of a(), or the Exception it throws.
                    completionSource.setResult(paymentOperationProcessor.a());
                    break;
                } catch (Exception e2) {
                    completionSource.setException(e2);
                    break;
                }
            case 10:
                PlaylistCallback playerListener = (PlaylistCallback) target;
                PlaylistItem play = (PlaylistItem) argument;
                PlaylistCallback.Listener videoPlayerListener = playerListener.listener;
                Object source = videoPlayerListener.source;
                Uri activeVideoBase = play.uri;
                // The playlist bundle is looked up by the item's URI in the tracker's registry. An
                // unknown URI leaves nothing to refresh.
                PlaylistBundle activeHolder = (PlaylistBundle) ((PlaylistTracker) source).registry.bundles.get(activeVideoBase);
                if (activeHolder != null) {
                    PlaylistBundle.refresh(activeHolder, activeVideoBase, true);
                    break;
                }
                break;
            case 11:
                Handler handler = (Handler) argument;
                BaseFragment homeFragment = (HomeFragment) target;
                ArrayList arrayList3 = HomeFragment.carouselItems;
                // The service is built for the control endpoint from the provisioning model. The
                // request carries the stored login token and the activity's extra parameters.
                ConfigModel database = (ConfigModel) HttpClients.getClient(AppPreferences.getProvisioningModel().getControl()).createService();
                retrofit2.Call<String> baseRequestHandler = database.getControlData(AppPreferences.getString2("LOGIN_TOKEN"), homeFragment.activity.getExtraParameters());
                // The call is queued asynchronously, and its result goes to a callback object
                // holding the fragment, the handler, the call itself and the value 20.
                HttpClients.enqueueCallback(baseRequestHandler, new CallbackConnectionCache(homeFragment, handler, baseRequestHandler, 20));
                break;
            case 12:
                String subscriptionFlow = (String) argument;
                CallbackConnectionCache channelMasterArr3 = (CallbackConnectionCache) target;
                HomeFragment homeFragmentRef = (HomeFragment) channelMasterArr3.owner;
                // On the home request's failure path, the loading indicator is hidden before the
                // activity handles the failure message.
                homeFragmentRef.activity.setLoadingVisibility(View.GONE);
                homeFragmentRef.activity.handleAPIFailure(subscriptionFlow);
                break;
            case 13:
                ResolvableHandler resolveResult = (ResolvableHandler) target;
                TaskCompletionSource task = (TaskCompletionSource) argument;
                try {
                    task.setResult(resolveResult.resolve());
                    break;
                } catch (Exception e3) {
                    task.setException(e3);
                    break;
                }
            case 14:
                JobService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int jobInfoProvider = LibraryInternals.getStaticOr(JobInfoSchedulerService.class, "a", 0);
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                break;
            case 15:
                String event = (String) argument;
                CallbackWrapper path = (CallbackWrapper) target;
                LiveTvFragment fragment = (LiveTvFragment) path.host;
                fragment.activity.setLoadingVisibility(View.GONE);
                // Unlike the home failure path, this one also hides the live TV container before
                // handing the failure to the activity.
                fragment.layContainer.setVisibility(View.GONE);
                fragment.activity.handleAPIFailure(event);
                break;
            case 16:
                JsonSyntaxException jsonSyntaxException = (JsonSyntaxException) argument;
                CallbackWrapper epgInfoProvider = (CallbackWrapper) target;
                LiveTvFragment toolbarStateProvider = (LiveTvFragment) epgInfoProvider.host;
                MainActivity mainActivity = toolbarStateProvider.activity;
                // A JSON parse failure is shown to the user with the exception's own message.
                mainActivity.showMessageToUser(jsonSyntaxException.getMessage());
                break;
            case 17:
                View view2 = (View) target;
                MasterActivity.AnimationCallback callback = (MasterActivity.AnimationCallback) argument;
                MasterActivity.showViewAndNotify(view2, callback);
                break;
            case 18:
                MaterialButton baseRequestHandler2 = (MaterialButton) target;
                Runnable reference = (Runnable) argument;
                int[] accessibilityServiceDelegateListener = LibraryInternals.getStaticOr(MaterialButton.class, "CHECKABLE_STATE_SET", null);
                // The given runnable always runs first. Saved layout params are restored only if a
                // value was stored, and after that both saved fields are reset.
                reference.run();
                LinearLayout.LayoutParams bridge = LibraryInternals.getOr(baseRequestHandler2, "originalLayoutParams", null);
                if (bridge != null) {
                    baseRequestHandler2.setLayoutParams(bridge);
                    LibraryInternals.set(baseRequestHandler2, "originalLayoutParams", null);
                    LibraryInternals.set(baseRequestHandler2, "originalWidth", -2.14748365E9f);
                }
                // requestLayout runs in every case, so the button is laid out again after the
                // runnable.
                baseRequestHandler2.requestLayout();
                break;
            case 19:
                LoaderState videoPlayerListener2 = (LoaderState) target;
                FilterRegistry epgSorter = (FilterRegistry) argument;
                int sortDirection = 0;
                // compute runs with the stored config and direction 0, and its result replaces
                // whatever resultRef held.
                videoPlayerListener2.resultRef.set(videoPlayerListener2.compute(epgSorter, videoPlayerListener2.config, sortDirection));
                break;
            case 20:
                EventQueue eventQueue = (EventQueue) target;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) argument;
                // Branches 20 to 24 each pass one platform media metrics event to the queue's
                // matching static reporter.
                EventQueue.reportTrackChange(eventQueue, trackChangeEvent);
                break;
            case 21:
                EventQueue eventQueue2 = (EventQueue) target;
                NetworkEvent networkEvent = (NetworkEvent) argument;
                EventQueue.reportNetworkEvent(eventQueue2, networkEvent);
                break;
            case 22:
                EventQueue eventQueue3 = (EventQueue) target;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) argument;
                EventQueue.reportPlaybackError(eventQueue3, playbackErrorEvent);
                break;
            case 23:
                EventQueue eventQueue4 = (EventQueue) target;
                PlaybackMetrics networkRequest = (PlaybackMetrics) argument;
                EventQueue.reportPlaybackMetrics(eventQueue4, networkRequest);
                break;
            case 24:
                EventQueue eventQueue5 = (EventQueue) target;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) argument;
                EventQueue.reportPlaybackState(eventQueue5, playbackStateEvent);
                break;
            case 25:
                ResultConsumer consumerReference = (ResultConsumer) target;
                LoadResult result = (LoadResult) argument;
                consumerReference.accept(result);
                break;
            case 26:
                DataListener dataListener = (DataListener) target;
                Handler handler2 = (Handler) argument;
                boolean appInitialized = MyApplication.isInitialized;
                LoginUserDatum savePlaybackPosition = AppPreferences.getLoginUserDatum();
                ConfigModel videoFocusModel = (ConfigModel) HttpClients.getClient(AppPreferences.getProvisioningModel().getMiddleware()).createService();
                // Device data is requested from the middleware endpoint using the login token and
                // the stored user's device id and user id.
                retrofit2.Call<String> epgInfoProvider2 = videoFocusModel.getDeviceData(AppPreferences.getString2("LOGIN_TOKEN"), savePlaybackPosition.getDeviceId(), savePlaybackPosition.getUserId());
                // The response is handled by a DialogState holding the user data, the listener,
                // the call, the handler and the value 20.
                DialogState dialogState = new DialogState(savePlaybackPosition, dataListener, epgInfoProvider2, handler2, 20, false);
                HttpClients.enqueueCallback(epgInfoProvider2, dialogState);
                break;
            case 27:
                NetworkMonitor networkMonitor = (NetworkMonitor) target;
                Context context2 = (Context) argument;
                IntentFilter intentFilter = new IntentFilter();
                // Registers, on the given context, a receiver for the connectivity-change
                // broadcast action; the receiver is built with the monitor and the value 5.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context2.registerReceiver(new EpgBroadcastReceiver(networkMonitor, 5), intentFilter);
                break;
            case 28:
                EpgBroadcastReceiver connectivityReceiver = (EpgBroadcastReceiver) target;
                Context context3 = (Context) argument;
                NetworkMonitor monitor = (NetworkMonitor) connectivityReceiver.owner;
                ConnectivityManager connectivityManager = (ConnectivityManager) context3.getSystemService("connectivity");
                // The result stays 0 when no ConnectivityManager is available or when reading the
                // active network throws SecurityException.
                int connectionType = 0;
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = null;
                    boolean permitted = true;
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e5) {
                        permitted = false;
                    }
                    if (permitted) {
                        // No active network, or one that is not connected, gives 1.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            connectionType = 1;
                        } else {
                            // Some network types map directly: 1 gives 2, 6 gives 5 and 9 gives 7.
                            // Types 0, 4 and 5 go on to the subtype switch, and every other type
                            // gives 8.
                            int type = networkInfo.getType();
                            if (type == 1) {
                                connectionType = 2;
                            } else if (type == 6) {
                                connectionType = 5;
                            } else if (type == 9) {
                                connectionType = 7;
                            } else if (type != 0 && type != 4 && type != 5) {
                                connectionType = 8;
                            } else {
                                // mobile connections are classified by their subtype
                                switch (networkInfo.getSubtype()) {
                                    // Subtypes 1 and 2 give 3; 3 to 12, 14, 15 and 17 give 4; 13
                                    // gives 5; 18 gives 2; 20 gives 9 from API 29 and 0 below it;
                                    // any other subtype gives 6.
                                    case 1:
                                    case 2:
                                        connectionType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        connectionType = 4;
                                        break;
                                    case 13:
                                        connectionType = 5;
                                        break;
                                    case 18:
                                        connectionType = 2;
                                        break;
                                    case 20:
                                        connectionType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        connectionType = 6;
                                        break;
                                }
                            }
                        }
                    }
                }
                // From API 31, a result of 5 is not reported directly but resolved again by
                // NetworkCompat with the monitor, and every other result goes straight to
                // updateType. For example, type 1 reports 2 on any API level.
                if (Build.VERSION.SDK_INT >= 31 && connectionType == 5) {
                    NetworkCompat.resolveType(context3, monitor);
                } else {
                    monitor.updateType(connectionType);
                }
                break;
            default:
                // Any taskId outside 0 to 28 ends here, and the PlayerView's image-available
                // lambda is called by name with the Bitmap argument.
                LibraryInternals.call((PlayerView) target, "lambda$onImageAvailable$1", (Bitmap) argument);
                break;
        }
    }
}
