package com.welvetro.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.PlaybackActivity;
import com.welvetro.mobile.services.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.HomeFragment;

/** What the Home, details and player tests share: the Home tab behind a login, a tap on a row's tile, the screen a tap starts. */
final class Screens {

    /** The main screen of a logged-in phone, with the Home tab loaded. */
    static MainActivity home(ServerTest test) throws Exception {
        AppPreferences.saveDeviceId("phone-under-test");
        test.provision();
        test.logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerTest.settle();
        started(activity); // the start's own request (the notification permission)
        return activity;
    }

    /** The details of the n-th title of a Home row, opened by a tap. */
    static DetailsActivity details(ServerTest test, String row, int n) throws Exception {
        MainActivity main = home(test);
        tap(row(homeFragment(main).homeRecycler, row), n);
        return open(DetailsActivity.class, started(main));
    }

    static HomeFragment homeFragment(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Lays out a list (and its rows) so that its items exist as views. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** The row of a list whose heading (R.id.itemTitle) contains the text. */
    static View rowView(RecyclerView list, String heading) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.itemTitle);
            if (title != null && title.getText().toString().contains(heading)) return list.getChildAt(i);
        }
        throw new AssertionError("No row " + heading);
    }

    /** The tiles of that row, laid out. */
    static RecyclerView row(RecyclerView list, String heading) {
        RecyclerView row = rowView(list, heading).findViewById(R.id.recycler_childItem);
        row.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 20000, 600);
        return row;
    }

    /** Taps the n-th tile of a row and lets the app answer. */
    static void tap(RecyclerView row, int n) throws InterruptedException {
        row.getChildAt(n).performClick();
        ServerTest.settle();
    }

    /** The last screen the activity started (an intent naming a class or an action). */
    static Intent started(Activity activity) {
        Intent next = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) next = i;
        return next;
    }

    /** Opens the screen an intent names, as the system would, and lets it load. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ServerTest.settle();
        return activity;
    }

    /** The playlist screen and the service that plays for it, bound and started as the screen asks (Robolectric binds no service by itself). */
    record Playback(PlaybackActivity screen, PlayerService service) {
    }

    static Playback playback(Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.binder);
        PlaybackActivity screen = open(PlaybackActivity.class, intent);
        service.onStartCommand(shadowOf(app).getAllStartedServices().stream().filter(i -> i.hasExtra("data")).findFirst().get(), 0, 1);
        return new Playback(screen, service);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
