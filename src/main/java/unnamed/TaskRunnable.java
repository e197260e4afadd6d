/*
 * Bundles many unrelated deferred jobs into one Runnable. The tag picks a branch in run, and each
 * branch casts the three generic slots target, extra and argument to its own types. A tag paired
 * with the wrong objects therefore fails with a ClassCastException. The branches cover network
 * requests whose responses are delivered through a Handler, media playback event forwarding, audio
 * track release, work cancellation and completion, emoji font loading, sign-in, and search and
 * screen updates.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzad;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.CastDetailsActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.activities.PlayerActivity;
import com.welvetro.mobile.adapter.SearchAdapter;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.application.FavoriteAppsModel;
import com.welvetro.mobile.model.search.SearchModel;
import com.welvetro.mobile.model.subscriptions.SubscriptionModel;
import com.welvetro.mobile.model.welvetro.YondooDetailCast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

public final class TaskRunnable implements Runnable {
    public final int tag;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Blocks on the work future, so it must run where waiting is acceptable. It then unregisters
     * the execution and notifies the listeners under the updater's lock.
     */
    private void finishExecution() {
        WorkProgressUpdater updater = (WorkProgressUpdater) this.target;
        WorkFutureHolder workFuture = (WorkFutureHolder) this.extra;
        WorkExecution workSpec = (WorkExecution) this.argument;
        updater.getClass();
        // Defaults to true, so an interrupted wait or a failed future asks for rescheduling.
        boolean reschedule = true;
        try {
            reschedule = ((Boolean) workFuture.future.get()).booleanValue();
        } catch (InterruptedException | ExecutionException e) {
            // keep the default of rescheduling when the result is unavailable
        }
        Object mLock = updater.lock;
        synchronized (mLock) {
            WorkGeneration generation = WorkSpecs.generationOf(workSpec.spec);
            String workSpecId = generation.workSpecId;
            // The worker is removed only if the registered entry is this exact execution, so a
            // newer execution under the same id stays registered.
            if (updater.findWorker(workSpecId) == workSpec) {
                updater.removeWorker(workSpecId);
            }
            androidx.work.Logger.get().debug(WorkProgressUpdater.TAG, WorkProgressUpdater.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
            List list = updater.listeners;
            int size = list.size();
            // Listeners are called while the lock is still held, in list order.
            for (int j = 0; j < size; j++) {
                ((WorkCompletionListener) list.get(j)).onExecuted(generation, reschedule);
            }
        }
    }

    /**
     * Creates a font-based emoji configuration, hands the loader the given executor, and starts
     * loading. Any failure, including a missing font provider, is reported to onFailed and the
     * executor is shut down.
     */
    private void initEmojiCompat() {
        EmojiLoaderTask localBootstrapHandler = (EmojiLoaderTask) this.target;
        WorkTypeConverters workManager = (WorkTypeConverters) this.extra;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.argument;
        try {
            final EmojiFontConfig fontRequestEmojiCompatConfig = EmojiConfigFactory.create(localBootstrapHandler.context);
            if (fontRequestEmojiCompatConfig == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            FontMetadataLoader loaderConfig = (FontMetadataLoader) fontRequestEmojiCompatConfig.metadataLoader;
            // The executor is set under the loader's lock before load starts, so loading work runs
            // on this executor.
            synchronized (loaderConfig.lock) {
                loaderConfig.executor = executor;
            }
            ((MetadataLoader) fontRequestEmojiCompatConfig.metadataLoader).load(new LoadCallback(workManager, executor));
        } catch (Throwable t) {
            workManager.onFailed(t);
            executor.shutdown();
        }
    }

    /**
     * In this constructor the third parameter is a Handler stored in extra, and the second
     * parameter becomes argument. The other constructor takes target, extra and argument in that
     * order.
     */
    public TaskRunnable(Object target, Object argument, Handler handler, int tag) {
        this.tag = tag;
        this.target = target;
        this.argument = argument;
        this.extra = handler;
    }

    public TaskRunnable(Object target, Object extra, Object argument, int tag) {
        this.tag = tag;
        this.target = target;
        this.extra = extra;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            // Sends the call asynchronously with a callback that reports the response to the
            // listener through the handler.
            case 0: {
                Call call = (Call) this.target;
                Handler handler = (Handler) this.extra;
                ResponseListener listener = (ResponseListener) this.argument;
                ApiClient.enqueue(call, new HandlerCallback(handler, listener, call));
                return;
            }
            case 1: {
                AppsFragment screen = (AppsFragment) this.target;
                Handler handler = (Handler) this.extra;
                FavoriteAppsModel favoriteApps = (FavoriteAppsModel) this.argument;
                // Builds the service from the configured control base URL and sends the stored
                // login token, account ids, region and a fixed platform string.
                ApiService service = (ApiService) ApiClient.forBaseUrl(AppPreferences.getConfig().getControl()).create();
                String deviceId = AppPreferences.getAccount().getDeviceId();
                String userId = AppPreferences.getAccount().getUserId();
                Call<String> call = service.getFavoriteApps(AppPreferences.getString("LOGIN_TOKEN"), userId, deviceId,
                        AppPreferences.getConfig().getRegionId(), "androidmobile");
                ApiClient.enqueue(call, new FavoriteAppsResponseHandler(screen, handler, favoriteApps, call, 6));
                return;
            }
            case 2: {
                // The new audio format is stored on the player before the format-changed event is
                // sent to analytics at the reading period's event time.
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.target;
                androidx.media3.common.Format format = (androidx.media3.common.Format) this.extra;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) this.argument;
                PlayerComponentListener componentListener = (PlayerComponentListener) dispatcher.listener;
                String deviceInfo = DeviceUtil.DEVICE_INFO;
                MediaPlayerImpl player = componentListener.player;
                player.audioFormat = format;
                PlaybackAnalytics analytics = player.analyticsCollector;
                EventTimeInfo eventTime = analytics.readingPeriodEventTime();
                analytics.sendEvent(eventTime, 1009, new FormatChangedEvent(eventTime, format, reuseInfo, 1));
                return;
            }
            case 3: {
                // Flushes and releases on the calling thread. The finally block still notifies and
                // updates the count even if release throws.
                AudioTrack audioTrack = (AudioTrack) this.target;
                Handler handler = (Handler) this.extra;
                AudioTrackReleaseListener listener = (AudioTrackReleaseListener) this.argument;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The listener is posted only while the handler's thread is alive, so nothing
                    // is queued for a thread that has ended.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new IndexedRunnable(listener, 11));
                    }
                    // the shared release executor is shut down once no release is pending
                    synchronized (AudioOutput.releaseLock) {
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            // The executor is cleared after shutdown, so the field never keeps a
                            // dead executor.
                            ExecutorService executor = AudioOutput.releaseExecutor;
                            executor.getClass();
                            executor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            case 4: {
                // Runs a query keyed by the given id that yields work ids, and cancels each one in
                // turn.
                WorkDatabase database = (WorkDatabase) this.target;
                String id = (String) this.extra;
                androidx.work.impl.WorkManagerImpl workManager = (androidx.work.impl.WorkManagerImpl) this.argument;
                androidx.work.impl.model.WorkSpecDao queries = database.workSpecDao();
                queries.getClass();
                for (String workId : (List<String>) DatabaseUtil.runQuery(database, true, false, new QueryFunction(id, 10))) {
                    WorkCanceller.cancel(workManager, workId);
                }
                return;
            }
            case 5:
                CastDetailsActivity.forwardGetRow((CastDetailsActivity) this.target, (YondooDetailCast) this.argument, (Handler) this.extra);
                return;
            case 6: {
                // Stores a custom crash-report key and value. A rejected key is logged and ignored
                // unless the app is debuggable.
                CrashReporter reporter = (CrashReporter) this.target;
                String key = (String) this.extra;
                String value = (String) this.argument;
                CrashController controller = reporter.controller;
                controller.getClass();
                try {
                    ((KeyValueStore) controller.metadata.customKeys).put(key, value);
                } catch (IllegalArgumentException e) {
                    Context context = controller.context;
                    // rethrow in debuggable builds
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                }
                return;
            }
            case 7: {
                // Cancellation is checked at delivery time, so a call cancelled after its response
                // arrived reports an IOException with the message "Canceled" instead of the
                // response.
                CallbackWrapper wrapper = (CallbackWrapper) this.target;
                retrofit2.Callback callback = (retrofit2.Callback) this.extra;
                retrofit2.Response response = (retrofit2.Response) this.argument;
                ExecutorCall call = (ExecutorCall) wrapper.call;
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            }
            case 8: {
                CallbackWrapper wrapper = (CallbackWrapper) this.target;
                retrofit2.Callback callback = (retrofit2.Callback) this.extra;
                Throwable error = (Throwable) this.argument;
                callback.onFailure((ExecutorCall) wrapper.call, error);
                return;
            }
            case 9: {
                // The view transition ends before the effect is completed.
                ViewTransitionListener transitionListener = (ViewTransitionListener) this.target;
                View view = (View) this.extra;
                EffectOperation effect = (AnimationEffect) this.argument;
                transitionListener.container.endViewTransition(view);
                effect.complete();
                return;
            }
            case 10: {
                // Tags 10 and 11 forward an error or a load event to the listener, tagged with the
                // dispatcher's window index and period id.
                MediaEventDispatcher dispatcher = (MediaEventDispatcher) this.target;
                MediaEventListener listener = (MediaEventListener) this.extra;
                Exception error = (Exception) this.argument;
                listener.onError(dispatcher.windowIndex, dispatcher.periodId, error);
                return;
            }
            case 11: {
                MediaEventDispatcher dispatcher = (MediaEventDispatcher) this.target;
                MediaEventListener listener = (MediaEventListener) this.extra;
                MediaLoadInfo loadInfo = (MediaLoadInfo) this.argument;
                listener.onLoadData(dispatcher.windowIndex, dispatcher.periodId, loadInfo);
                return;
            }
            case 12: {
                // Requests subscriptions with the login token, subscriber id and activity extras,
                // and handles the result through a fragment response handler.
                BaseFragment fragment = (EpgFragment) this.target;
                Handler handler = (Handler) this.extra;
                View view = (View) this.argument;
                ApiClient.enqueue(((ApiService) ApiClient.forBaseUrl(AppPreferences.getConfig().getControl()).create())
                                .getSubscriptions(AppPreferences.getString("LOGIN_TOKEN"), AppPreferences.getSubscriberId(),
                                        fragment.activity.getExtraParameters()),
                        new FragmentResponseHandler(fragment, handler, view, 15));
                return;
            }
            case 13: {
                FragmentResponseHandler responseHandler = (FragmentResponseHandler) this.target;
                SubscriptionModel subscription = (SubscriptionModel) this.extra;
                View root = (View) this.argument;
                String image_cdn = subscription.getImage_cdn();
                AppPreferences preferences = AppPreferences.INSTANCE;
                // The image CDN is saved only when the response carries a non-empty value, so an
                // earlier saved value survives a blank one.
                if (image_cdn != null && !image_cdn.isEmpty()) {
                    MyApplication.instance.getSharedPreferences("app_info_Provisional", 0).edit()
                            .putString("middleware_cdn", image_cdn).apply();
                }
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
                ImageView logo = (ImageView) root.findViewById(R.id.toolbarContainer).findViewById(R.id.logo);
                // The header logo is loaded only while the hosting activity is not finishing.
                if (!((EpgFragment) responseHandler.fragment).activity.isFinishing()) {
                    ImageLoader.load(logo.getContext(), subscription.getHeader_logo(), ImageLoaderConfig.getDefault(), options, logo);
                }
                return;
            }
            case 14:
                initEmojiCompat();
                return;
            case 15: {
                FirebaseMessagingService service = (FirebaseMessagingService) this.target;
                Intent intent = (Intent) this.extra;
                TaskCompletionSource completion = (TaskCompletionSource) this.argument;
                // The completion source is set in finally, so anything waiting on it completes
                // even when handling the intent throws.
                try {
                    service.b(intent);
                } finally {
                    completion.setResult(null);
                }
                return;
            }
            case 16: {
                AtomicBoolean cancelled = (AtomicBoolean) this.target;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.extra;
                kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0) this.argument;
                // When already cancelled, the block is skipped and the completer is left
                // untouched. Otherwise success completes it with null and any throwable becomes
                // its failure.
                if (!cancelled.get()) {
                    try {
                        block.invoke();
                        completer.set(null);
                    } catch (Throwable e) {
                        completer.setException(e);
                    }
                }
                return;
            }
            case 17: {
                // Requests the application list with the login token and activity extras, and
                // handles the result through a wrapper that uses the handler.
                BaseFragment fragment = (LiveTvFragment) this.target;
                ApiService service = (ApiService) this.argument;
                Handler handler = (Handler) this.extra;
                boolean debug = MyApplication.isDebug;
                ApiClient.enqueue(service.getApplications(AppPreferences.getString("LOGIN_TOKEN"), fragment.activity.getExtraParameters()),
                        new CallbackWrapper(27, fragment, handler));
                return;
            }
            case 18:
                MasterActivity.openApplication((MasterActivity) this.target, (ApplicationAppModel) this.extra, (String) this.argument);
                return;
            case 19: {
                // Rebuilds the analytics period queue. The queue is replaced by a copy, and the
                // playing period (the first entry) and the reading period are updated only when
                // the queue is not empty.
                AnalyticsHolder holder = (AnalyticsHolder) this.target;
                MediaPeriodList periods = (MediaPeriodList) this.extra;
                MediaPeriodKey readingPeriod = (MediaPeriodKey) this.argument;
                PlaybackAnalytics analytics = holder.collector;
                ImmutablePeriodList queue = periods.toImmutable();
                PeriodQueueTracker tracker = analytics.periodTracker;
                androidx.media3.common.Player player = analytics.player;
                player.getClass();
                tracker.getClass();
                tracker.queue = FrozenList.copyOf(queue);
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = (MediaPeriodKey) queue.get(0);
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }
                // The current period is computed only when none is set yet, then the timeline is
                // refreshed from the player.
                if ((MediaPeriodKey) tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.resolveCurrentPeriod(player, (FrozenList) tracker.queue,
                            (MediaPeriodKey) tracker.playingPeriod, (TimelinePeriod) tracker.period);
                }
                tracker.updateTimeline(player.getCurrentTimeline());
                return;
            }
            case 20: {
                // Tags 20 and 21 unpack the pair as window index (first) and period id (second)
                // before forwarding to the analytics listener.
                SourceEventForwarder forwarder = (SourceEventForwarder) this.target;
                Pair ids = (Pair) this.extra;
                MediaLoadInfo loadInfo = (MediaLoadInfo) this.argument;
                ((PlaybackAnalytics) forwarder.sourceList.eventListener).onLoadData((Integer) ids.first, (MediaPeriodKey) ids.second, loadInfo);
                return;
            }
            case 21: {
                SourceEventForwarder forwarder = (SourceEventForwarder) this.target;
                Pair ids = (Pair) this.extra;
                Exception error = (Exception) this.argument;
                ((PlaybackAnalytics) forwarder.sourceList.eventListener).onError((Integer) ids.first, (MediaPeriodKey) ids.second, error);
                return;
            }
            case 22: {
                MyApplication application = (MyApplication) this.target;
                FirebaseAuth auth = (FirebaseAuth) this.extra;
                SignInListener listener = (SignInListener) this.argument;
                boolean debug = MyApplication.isDebug;
                FirebaseUser user = auth.f;
                Task task;
                // An existing user for which L0 reports true has its K flag cleared and is wrapped
                // in an already completed task. Otherwise an anonymous sign-in request carrying
                // the auth key and app is run through the dispatcher.
                if (user != null && user.L0()) {
                    zzad currentUser = (zzad) auth.f;
                    currentUser.K = false;
                    task = Tasks.forResult(new zzx(currentUser));
                } else {
                    SharedDispatcher dispatcher = auth.e;
                    AuthApp app = auth.a;
                    AuthResultHandler resultHandler = new AuthResultHandler(auth);
                    String authKey = auth.i;
                    dispatcher.getClass();
                    AuthRequest request = new AnonymousSignInRequest(authKey, 1);
                    request.setApp(app);
                    request.callback = resultHandler;
                    task = dispatcher.execute(request);
                }
                // Both paths attach the same completion and failure listeners.
                task.addOnCompleteListener(new CompletionHandler(20, application, listener)).addOnFailureListener(new FailureHandler(23));
                return;
            }
            case 23:
                PlayerActivity.invokeUpdateMetaDataFormatTask((PlayerActivity) this.target, (ProgramEvent) this.extra, (SimpleDateFormat) this.argument);
                return;
            case 24:
                SurfaceHelper.attach((SurfaceHelper) this.target, (SurfaceView) this.extra, (SurfaceListener) this.argument);
                return;
            // Tag 25 runs finishExecution and tag 14 runs initEmojiCompat; the remaining short
            // branches forward their slots to static helpers.
            case 25:
                finishExecution();
                return;
            case 26: {
                // Unlike the other requests, search builds its client from a fixed base URL rather
                // than the configured control URL.
                SearchFragment fragment = (SearchFragment) this.target;
                String query = (String) this.argument;
                Handler handler = (Handler) this.extra;
                ApiService service = (ApiService) ApiClient.builder("https://middleware.example/").build().create();
                boolean debug = MyApplication.isDebug;
                Call<String> call = service.search(AppPreferences.getString("LOGIN_TOKEN"), query, fragment.activity.getExtraParameters());
                ApiClient.enqueue(call, new SearchResponseHandler(fragment, handler, query, call));
                return;
            }
            case 27: {
                SearchFragment fragment = (SearchFragment) this.target;
                ArrayList results = (ArrayList) this.extra;
                String posterCdn = (String) this.argument;
                // An empty list changes no views, but the progress indicator is hidden in both
                // cases.
                if (results.size() > 0) {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.resultsView.setVisibility(View.VISIBLE);
                    SearchAdapter adapter = fragment.adapter = new SearchAdapter(fragment.activity, results, posterCdn);
                    fragment.resultsList.setAdapter(adapter);
                }
                fragment.progressView.setVisibility(View.INVISIBLE);
                return;
            }
            case 28: {
                SearchResponseHandler responseHandler = (SearchResponseHandler) this.target;
                SearchModel searchResult = (SearchModel) this.extra;
                String query = (String) this.argument;
                int size = searchResult.getResults().size();
                SearchFragment fragment = (SearchFragment) responseHandler.fragment;
                // With results, a new adapter replaces the old one. Without results, the empty
                // view shows a message formatted with the query.
                if (size > 0) {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.resultsView.setVisibility(View.VISIBLE);
                    SearchAdapter adapter = fragment.adapter = new SearchAdapter(fragment.activity, searchResult.getResults(),
                            searchResult.getPoster_cdn());
                    fragment.resultsList.setAdapter(adapter);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.resultsView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    TextView emptyText = fragment.emptyText;
                    Object[] args = {query};
                    emptyText.setText(fragment.getResources().getString(R.string.no_search_results, args));
                }
                return;
            }
            default: {
                // Handles every tag without its own case, as the video counterpart of tag 2: the
                // format is stored as the player's video format before the event is sent.
                SharedDispatcher dispatcher = (SharedDispatcher) this.target;
                androidx.media3.common.Format format = (androidx.media3.common.Format) this.extra;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) this.argument;
                PlayerComponentListener componentListener = (PlayerComponentListener) dispatcher.listener;
                String deviceInfo = DeviceUtil.DEVICE_INFO;
                MediaPlayerImpl player = componentListener.player;
                player.videoFormat = format;
                PlaybackAnalytics analytics = player.analyticsCollector;
                EventTimeInfo eventTime = analytics.readingPeriodEventTime();
                analytics.sendEvent(eventTime, 1017, new FormatChangedEvent(eventTime, format, reuseInfo, 0));
                return;
            }
        }
    }
}
