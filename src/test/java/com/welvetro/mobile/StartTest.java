/*
 * Drives InitialScreenActivity and SplashActivity against the stub server. The tests cover the
 * device identifier, the television check, zip entry with one, several or no locations, the skip
 * for a phone already provisioned, and the splash's choice between login and main. Provisioning
 * results are read back through AppPreferences and the app_info_Provisional preferences. The next
 * screen is read from Robolectric's record of started activities.
 */
package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.activities.InitialScreenActivity;
import com.welvetro.mobile.activities.LoginActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;

/** The first screen: the device id, then the zip code and location, then on to the splash. */
public class StartTest extends ServerTest {

    ActivityController<InitialScreenActivity> start() throws InterruptedException {
        ActivityController<InitialScreenActivity> controller = Robolectric.buildActivity(InitialScreenActivity.class).setup();
        settle();
        // Settles twice, which doubles the wait and the clock advance given to the start-up calls.
        settle();
        return controller;
    }

    static void typeZip(InitialScreenActivity activity, String zip) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.otp_view)).setText(zip);
        // Setting the text alone starts the lookup; the location list and the cleared entry appear
        // without any button press.
        settle();
    }

    @Test
    public void onATelevisionTheFirstScreenSaysTheAppIsNotSupportedAndProvisionsNothing() throws Exception {
        // The leanback feature marks the device as a television.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        start();
        assertTrue(MyApplication.getDeviceIdentifier().startsWith("ACME."));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please install the TV version of this app.", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // On a television, no provisioning request is sent at all.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/provisioning.json")));
    }

    @Test
    public void knownZipWithOneLocationProvisionsThePhone() throws Exception {
        InitialScreenActivity activity = start().get();
        assertTrue(MyApplication.getDeviceIdentifier().startsWith("ACME."));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout).getVisibility());

        // 10001 has a single location, so the continue button shows.
        typeZip(activity, "10001");
        Button proceed = activity.findViewById(R.id.btnContinue);
        assertEquals(View.VISIBLE, proceed.getVisibility());
        proceed.performClick();
        // Two settle rounds let provisioning and the style download finish before the preferences
        // and styleModel are checked.
        settle();
        settle();

        assertEquals("loc-harbor", AppPreferences.getProvisionalInitId());
        assertEquals(server.baseUrl() + "/", AppPreferences.getProvisioningModel().getMiddleware());
        assertNotNull(MyApplication.styleModel);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPhoneTheServerKnowsGoesStraightOn() throws Exception {
        InitialScreenActivity first = start().get();
        typeZip(first, "10001");
        first.findViewById(R.id.btnContinue).performClick();
        settle();
        // Clears the saved provisioning but not the server's record of this device, so the second
        // start must get loc-harbor back from the server.
        MyApplication.instance.getSharedPreferences("app_info_Provisional", 0).edit().clear().commit();

        InitialScreenActivity again = start().get();
        assertEquals("loc-harbor", AppPreferences.getProvisionalInitId());
        // Provisioning restored this way stores Blank as the zip, since none was typed on this
        // run.
        assertEquals("Blank", AppPreferences.getString2("ZipCode"));
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zipWithSeveralLocationsListsThem() throws Exception {
        InitialScreenActivity activity = start().get();
        // 60601 has three locations, so a list is shown instead of going on.
        typeZip(activity, "60601");
        RecyclerView list = activity.findViewById(R.id.vgLocationSelection);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.locationSelectionLayout).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void unknownZipClearsTheEntryAndAsksAgain() throws Exception {
        InitialScreenActivity activity = start().get();
        // 99999 is unknown, so the entry is emptied, the zip layout stays, nothing is saved and
        // nothing starts.
        typeZip(activity, "99999");
        assertEquals("", ((EditText) activity.findViewById(R.id.otp_view)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout).getVisibility());
        assertEquals("", AppPreferences.getProvisionalInitId());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void provisionedPhoneSkipsTheScreen() throws Exception {
        // A saved initId alone makes the screen finish during setup and start the splash, with no
        // settle needed.
        MyApplication.instance.getSharedPreferences("app_info_Provisional", 0).edit().putString("initId", "loc-harbor").commit();
        InitialScreenActivity activity = Robolectric.buildActivity(InitialScreenActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensLoginWithoutATokenAndMainWithOne() throws Exception {
        // Provisioned but with no token, the splash goes to login.
        provision();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Uses the same auth= form that ServerTest.logIn saves; with a token the splash goes to
        // main.
        AppPreferences.putValue("auth=token", "LOGIN_TOKEN");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
