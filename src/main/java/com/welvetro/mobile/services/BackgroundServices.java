/*
 * Runs as one started service that, when created, refreshes the login token, may start an EPG
 * download, and schedules randomized background checks on a shared three-thread scheduled pool.
 * The static instance field marks a live service: start only launches one when it is null,
 * onCreate sets it, and onDestroy clears it. Each schedule method stores its ScheduledFuture in a
 * field, so shutdownTasks can cancel all three before it shuts down the pool and sets it to null.
 * Once the pool is null, later schedule calls do nothing.
 */
package com.welvetro.mobile.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.welvetro.mobile.activities.MasterActivity;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.DispatchRunnable;
import unnamed.DispatchCallback;
import unnamed.AppPreferences;
import unnamed.HttpClients;
import unnamed.AppLog;
import unnamed.RemoteLog;
import unnamed.BackgroundTask;

public class BackgroundServices extends Service {

    //region Variables
    public static BackgroundServices instance;
    /**
     * Static and shared by every schedule method. It is null before onCreate and after
     * shutdownTasks, and while it is null, scheduling is silently skipped.
     */
    public static ScheduledExecutorService executor;
    public ScheduledFuture subscriptionCheckTask = null;

    public ScheduledFuture epgVersionCheckTask = null;
    public ScheduledFuture profileTask = null;
    //endregion

    //region Methods
    public static void start(Context context) {
        // Only the instance check guards this. Between startService and onCreate, instance is
        // still null, so a second call can request another start, which onCreate then stops.
        if (instance == null) {
            context.startService(new Intent(context, BackgroundServices.class));
            AppLog.log("BackgroundService is starting");
        }
    }

    public static void stop() {
        if (instance != null) {
            instance.stopSelf();
            AppLog.log("BackgroundService is stopping");
        }
    }

    /**
     * Reads the stored user name and login token and passes them, with the provisioning
     * middleware, to requestAuth. The result comes back through a DispatchCallback built on this
     * service.
     */
    public final void refreshLoginToken() {
        String username = AppPreferences.getString2("UserName");

        // A missing user name ends the refresh like an empty one
        try {
            if (username.isEmpty())
                return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // replace removes every "auth=" in the stored value, so "auth=abc" becomes "abc".
        String jwt_token = AppPreferences.getString2("LOGIN_TOKEN").replace("auth=", "");

        HttpClients.requestAuth(AppPreferences.getProvisioningModel().getMiddleware(), jwt_token, username, new DispatchCallback(this, 7));
    }

    public final void scheduleSubscriptionCheck() {
        try {
            if (executor != null && executor.isTerminated())
                return;
            // nextInt(4) yields 0 to 3, so the delay is 6 to 9 minutes.
            int delay = new Random().nextInt(4) + 6;
            AppLog.log("CheckSubscription Delay=" + delay);
            // schedule runs the task once after the delay. A later run needs another call to this
            // method.
            if (executor != null)
                subscriptionCheckTask = executor.schedule(new BackgroundTask(this, 1), delay, TimeUnit.MINUTES);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void scheduleEpgVersionCheck() {
        if (executor != null && executor.isTerminated())
            return;

        int delay = new Random().nextInt(4) + 6;

        AppLog.log("CheckEPGVersion Delay=" + delay);
        if (executor != null)
            epgVersionCheckTask = executor.schedule(new BackgroundTask(this, 0), delay, TimeUnit.MINUTES);
    }

    /**
     * Static, so it takes the service explicitly and writes the future into that service's
     * profileTask. It checks isShutdown rather than isTerminated, so it also skips a pool that is
     * shut down but still has tasks running. nextInt(3) gives a delay of 3 to 5 minutes.
     */
    public static void scheduleProfileTask(BackgroundServices service) {
        try {
            if (executor != null && executor.isShutdown())
                return;

            int delay = new Random().nextInt(3) + 3;

            AppLog.log("Profile Delay=" + delay);
            if (executor != null)
                service.profileTask = executor.schedule(new BackgroundTask(service, 2), delay, TimeUnit.MINUTES);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each cancel sits in its own try, so one failure does not leave later tasks or the pool
     * running. cancel(true) interrupts a task that is already executing. Setting executor to null
     * afterwards makes the schedule methods skip scheduling.
     */
    public final void shutdownTasks() {
        try {
            if (profileTask != null) {
                profileTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (epgVersionCheckTask != null) {
                epgVersionCheckTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (subscriptionCheckTask != null) {
                subscriptionCheckTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Lifecycle Methods
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // A duplicate creation stops itself and returns before instance and the pool are replaced.
        if (instance != null) {
            stopSelf();
            return;
        }

        instance = this;
        // Created before refreshLoginToken and the schedule calls below, which need a non-null
        // pool to schedule anything.
        executor = Executors.newScheduledThreadPool(3);

        AppLog.log("BackgroundService is started");

        refreshLoginToken();

        // Only "Fetching" and the empty string start a download. Any other stored value leaves the
        // EPG data alone.
        if (AppPreferences.getString2("isEPGDownloaded").equals("Fetching")) {
            // NOTE: Call to download remaining EPG data
            MasterActivity.downloadRemainingEPGData(this);
        } else if (AppPreferences.getString2("isEPGDownloaded").equals("")) {
            MasterActivity.reDownloadEPGData(instance.getApplicationContext());
        }

        scheduleSubscriptionCheck();

        Calendar currentCalendar = Calendar.getInstance();
        Calendar endTimeCalendar = Calendar.getInstance();
        try {
            // Parsed with the default locale. On ParseException the calendar falls back to now, so
            // dayDifference becomes 0 and the EPG check is only scheduled.
            endTimeCalendar.setTime(new SimpleDateFormat("dd MMMM, yyyy - hh:mma").parse(AppPreferences.getString2("EPGLastSyncTime")));
        } catch (ParseException e) {
            e.printStackTrace();
            endTimeCalendar = Calendar.getInstance();
        }

        Format df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);

        // Divides the millisecond gap by 86,400,000 and truncates to int. For example, a gap of
        // 172,800,000 ms gives 2, and a gap of 80,000,000 ms gives 0.
        int dayDifference = (int) ((MasterActivity.resetToMidnight(currentCalendar) - MasterActivity.resetToMidnight(endTimeCalendar)) / (1000L * 60 * 60 * 24));
        AppLog.log("Background Service: EPG Base Time =>" + df.format(endTimeCalendar.getTimeInMillis()) + " Current Day =>" + df.format(currentCalendar.getTimeInMillis()) + " dayDifference=" + dayDifference);
        RemoteLog.getInstance().log("Background Service: EPG Base Time =>" + df.format(endTimeCalendar.getTimeInMillis()) + " Current Day =>" + df.format(currentCalendar.getTimeInMillis()) + " dayDifference=" + dayDifference);

       if (dayDifference >= 1) {
           AppLog.log("BackgroundService -> checkEPGVersion()");
           final Handler handler = new Handler(Looper.getMainLooper());
           // This local executor shadows the static pool. shutdown lets the one queued
           // DispatchRunnable finish, and then its thread ends.
           ExecutorService executor = Executors.newSingleThreadExecutor();
           executor.execute(new DispatchRunnable(47,this,handler));
           executor.shutdown();
        } else {
            scheduleEpgVersionCheck();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cancels the tasks and drops the pool before instance is cleared, so a later start builds
        // a fresh pool in onCreate.
        shutdownTasks();

        instance = null;
        AppLog.log("BackgroundService is stopped");
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // stopSelf leads to onDestroy, which clears instance so start() can run the service again.
        shutdownTasks();
        stopSelf();
    }
    //endregion
}
