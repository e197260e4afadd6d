package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppPreferences;

/** Casting without Play services: no cast context or session; the main screen's cast button offers no device. */
public class CastTest extends ServerTest {

    @Test
    public void castButtonFindsNoDeviceWithoutPlayServices() throws Exception {
        AppPreferences.saveDeviceId("phone-under-test");
        provision();
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity activity = controller.get();
        assertNull(MasterActivity.mCastContext);
        assertNull(MasterActivity.mCastSession);
        MediaRouteButton button = activity.findViewById(R.id.mediaRouteButton);
        // the button shows, but with no cast framework it asks for no route and can't be tapped
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.getRouteSelector().isEmpty());
        assertFalse(button.isEnabled());
        // leaving the main screen ends no session
        controller.destroy();
        assertTrue(activity.isDestroyed());
    }
}
