/*
 * Drives the login screen with Robolectric against the ServerTest server. Before each test the
 * device id is saved, the phone is provisioned, and LoginActivity is built from the intent the
 * splash screen started. Each test then either types credentials and taps login, presses back, or
 * taps the recovery link. It then checks the next started screen, the stored token, toasts,
 * dialogs and the requests the server recorded.
 */
package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.activities.ForgotPasswordActivity;
import com.welvetro.mobile.activities.InitialScreenActivity;
import com.welvetro.mobile.activities.LoginActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.SplashActivity;
import com.welvetro.mobile.services.BackgroundServices;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;

/** Login: a token for the user name and password, the device limit, and the ways back. */
public class LoginTest extends ServerTest {

    /**
     * Rebuilt by openLogin before every test, so no test sees another's screen.
     */
    LoginActivity activity;

    @Before
    public void openLogin() throws Exception {
        // The device id is saved before provisioning and the splash screen run, so it is already
        // present for both.
        AppPreferences.saveDeviceId("phone-under-test");
        provision();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        // LoginActivity gets the splash screen's own intent, extras included, as it would on a
        // device.
        activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle();
    }

    /**
     * Fills both fields and clicks login, then runs four settle() rounds before the caller asserts
     * on the outcome.
     */
    void logIn(String user, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edtUsername)).setText(user);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        for (int i = 0; i < 4; i++) settle();
    }

    /** The next screen the activity opened (a permission request is no screen). */
    static String started(android.app.Activity activity) {
        // Drains the queue of started intents, skipping any without a component, such as the
        // permission request. It returns the first named class, or null when the queue runs out.
        // Intents it passes are consumed, so a later call sees only newer starts.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return next.getComponent().getClassName();
        }
        return null;
    }

    @Test
    public void rightPasswordOpensTheMainScreen() throws Exception {
        logIn("demo", "demo1234");
        assertEquals(MainActivity.class.getName(), started(activity));
        // A successful login stores a token that begins with "auth=".
        assertTrue(AppPreferences.getString2("LOGIN_TOKEN").startsWith("auth="));
        // the password itself is kept nowhere on the phone
        assertFalse(AppPreferences.instance.preferences.getAll().containsValue("demo1234"));
        // BackgroundServices is started on the application context, so it is read from
        // MyApplication.instance rather than from the activity.
        Intent service = shadowOf(MyApplication.instance).getNextStartedService();
        assertEquals(BackgroundServices.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        logIn("demo", "nope");
        // A rejected password starts no screen; the latest toast must exist and mention "password"
        // in any letter case.
        assertEquals(null, started(activity));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("password"));
    }

    @Test
    public void lockedAccountShowsItsDialog() throws Exception {
        // The "locked" account leaves the user on this screen with a showing dialog whose message
        // is not empty.
        logIn("locked", "locked1234");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.dialogMessage)).getText().length() > 0);
    }

    @Test
    public void pastTheDeviceLimitReplacingADeviceLogsIn() throws Exception {
        // The "family" account is past its device limit, so the login answer is a dialog listing
        // at least one device.
        logIn("family", "family1234");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        RecyclerView devices = dialog.findViewById(R.id.deviceList);
        assertTrue(devices.getAdapter().getItemCount() >= 1);
        // A RecyclerView has no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) would return null.
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 1000);
        devices.getChildAt(0).performClick();
        // Picking the first device must lead to a logout_current_device request and then to
        // MainActivity. Both are checked after six settle() rounds, two more than a plain login.
        for (int i = 0; i < 6; i++) settle();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/apiv2/credentials/logout_current_device")));
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    public void backClearsProvisioningAndReturnsToTheFirstScreen() throws Exception {
        // Back goes through the OnBackPressedDispatcher. Afterwards the provisional init id must
        // be the empty string and InitialScreenActivity must be started.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals("", AppPreferences.getProvisionalInitId());
        assertEquals(InitialScreenActivity.class.getName(), started(activity));
    }

    @Test
    public void forgotPasswordOpensAndLeadsBack() throws Exception {
        activity.findViewById(R.id.txtRecoverPwd).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), started(activity));
        // ForgotPasswordActivity is built without the login screen's intent; its button alone must
        // start LoginActivity.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        assertEquals(LoginActivity.class.getName(), started(forgot));
    }
}
