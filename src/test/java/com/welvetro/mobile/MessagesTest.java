/*
 * Covers the app's answers to push messages on a provisioned phone, plus WebActivity. A
 * "Logout_User" push given to MyFirebaseMessagingService must start DialogActivity, whose OK
 * button clears the login token and starts the login screen. A push token received before login
 * must travel with the login request. WebActivity must load its URL and take its background colour
 * from the style fetched from the server's wireframe.json.
 */
package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.welvetro.mobile.activities.DialogActivity;
import com.welvetro.mobile.activities.LoginActivity;
import com.welvetro.mobile.activities.SplashActivity;
import com.welvetro.mobile.activities.WebActivity;
import com.welvetro.mobile.services.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppPreferences;

/** Push messages shown by DialogActivity (a remote logout signs out), the push token, and WebActivity's page. */
public class MessagesTest extends ServerTest {

    @Before
    public void provisionPhone() {
        AppPreferences.saveDeviceId("phone-under-test");
        provision();
    }

    @Test
    public void remoteLogoutMessageSignsOut() throws Exception {
        logIn();
        MyApplication.reloadStyle(null);
        settle();
        // The intent mimics a Firebase messaging event. The title "Logout_User" selects the
        // remote-logout case, and the body is the exact text the dialog must show.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "push-service")
                .putExtra("title", "Logout_User").putExtra("body", "You have been logged out by another device on your account");
        // Creating the service and starting it with start id 1 makes it handle this intent
        // directly. The DialogActivity it starts is read from the application context.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        Intent shown = shadowOf(MyApplication.instance).getNextStartedActivity();
        // The dialog screen is built from the service's own intent, so its message comes from the
        // push extras.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, shown).setup().get();
        assertEquals("You have been logged out by another device on your account",
                ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        dialog.findViewById(R.id.dialogOK).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // After OK the token reads as the empty string, so the phone is no longer signed in.
        assertEquals("", AppPreferences.getString2("LOGIN_TOKEN"));
    }

    @Test
    public void pushTokenIsSentAtLogin() throws Exception {
        // The token arrives before the splash and login screens exist. It must still appear as the
        // notification_token parameter of the login_test request.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("push-token-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle();
        ((EditText) login.findViewById(R.id.edtUsername)).setText("demo");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("demo1234");
        login.findViewById(R.id.btnLogin).performClick();
        for (int i = 0; i < 4; i++) settle();
        // Matches on the parsed path and parameters the server received, not on the raw request
        // text.
        assertTrue(server.received().stream().anyMatch(r -> r.path().equals("/apiv2/credentials/login_test")
                && "push-token-1".equals(r.params().get("notification_token"))));
    }

    @Test
    public void webPageOpensWithTheServerStyle() throws Exception {
        // With both style fields cleared the activity has no style in memory. The test then
        // expects a wireframe.json request and a non-null styleModel afterwards.
        MyApplication.styleModel = MyApplication.I = null;
        // Any URL on the test server serves as the page, since only the WebView's last loaded URL
        // is compared.
        String page = server.baseUrl() + "/img/logo_header.png";
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("URL", page)).setup().get();
        settle();
        assertEquals(page, shadowOf((WebView) activity.findViewById(R.id.webNews)).getLastLoadedUrl());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/wireframe.json")));
        int background = ((ColorDrawable) activity.findViewById(R.id.webContainer).getBackground()).getColor();
        // The container's colour must equal the body background colour of the style just loaded,
        // parsed by Color.parseColor.
        assertEquals(Color.parseColor(MyApplication.styleModel.getGlobals().getBody().getBackgroundColor()), background);
    }
}
