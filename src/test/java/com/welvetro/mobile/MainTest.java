/*
 * Exercises MainActivity on a provisioned, logged-in phone. The bottom navigation swaps the
 * fragment held in R.id.fragment_container, while the settings item starts SettingsActivity
 * instead. Lost connectivity shows a dialog that hides again when the network comes back. Every
 * tab change waits in tabSettles before its assertion.
 */
package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import unnamed.AppPreferences;
import unnamed.AppsFragment;
import unnamed.HomeFragment;
import unnamed.LiveTvFragment;
import unnamed.SearchFragment;

/** The main screen: its tabs through the bottom navigation, the settings item, and the network dialog. */
public class MainTest extends ServerTest {

    MainActivity activity;

    @Before
    public void openMain() throws Exception {
        AppPreferences.saveDeviceId("phone-under-test");
        provision();
        logIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabSettles();
    }

    /**
     * Advances the main looper by 300 ms so tasks posted with a delay by a tab switch run, then
     * settles before the caller checks anything.
     */
    void tabSettles() throws InterruptedException {
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    /**
     * The fragment now in the container, or null if none has been added.
     */
    Object shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void tap(int item) throws InterruptedException {
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        // setSelectedItemId fires the navigation's selection listener as a user tap would, so the
        // activity performs its own fragment switch.
        navigation.setSelectedItemId(item);
        tabSettles();
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        // Home is the first tab after start; each later tap must replace the fragment, and
        // returning to Home shows a HomeFragment again.
        assertTrue(shown() instanceof HomeFragment);
        tap(R.id.liveTV);
        assertTrue(shown() instanceof LiveTvFragment);
        tap(R.id.apps);
        assertTrue(shown() instanceof AppsFragment);
        tap(R.id.search);
        assertTrue(shown() instanceof SearchFragment);
        tap(R.id.home);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void settingsItemOpensSettings() throws Exception {
        tap(R.id.setting);
        // The settings item opens a separate screen rather than a tab, so the check reads the
        // activity's next started intent.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lostNetworkShowsTheDialogUntilItReturns() throws Exception {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Every registered network callback is told the network was lost, so the test does not
        // depend on which callback the activity registered.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(connectivity.getActiveNetwork());
        }
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog object captured here must be the one hidden after onAvailable; a new dialog
        // would leave this one showing.
        assertTrue(dialog.isShowing());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        settle();
        assertFalse(dialog.isShowing());
    }
}
