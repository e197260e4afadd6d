package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.preference.Preference;

import com.welvetro.mobile.activities.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.ProfileSettingsFragment;

/** Settings: "My information" opens only with the account's PIN. */
public class SettingsTest extends ServerTest {

    @Test
    public void myInformationOpensWithTheRightPinOnly() throws Exception {
        AppPreferences.saveDeviceId("phone-under-test");
        provision();
        logIn();
        AppPreferences.putValue("1234", "pin");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        ProfileSettingsFragment settings = (ProfileSettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Preference locked = settings.findPreference(activity.getString(R.string.keyProtected));
        Preference profile = settings.findPreference(activity.getString(R.string.keyProfile));
        settings.onPreferenceTreeClick(locked);
        Dialog pin = ShadowDialog.getLatestDialog();

        for (int i = 0; i < 4; i++) settings.pinDigit9.performClick();
        pin.findViewById(R.id.imgOK).performClick();
        assertEquals("You have entered invalid pin!", ShadowToast.getTextOfLatestToast());
        assertTrue(pin.isShowing());
        assertFalse(profile.isVisible());

        for (int i = 0; i < 4; i++) pin.findViewById(R.id.imgDelete).performClick();
        settings.pinDigit1.performClick();
        settings.pinDigit2.performClick();
        settings.pinDigit3.performClick();
        settings.pinDigit4.performClick();
        pin.findViewById(R.id.imgOK).performClick();
        assertFalse(pin.isShowing());
        assertTrue(profile.isVisible());
        assertFalse(locked.isVisible());
    }
}
