/*
 * Builds a profile settings screen from a preference XML, tints every title and summary with a
 * configurable text color, and adds rows for the logged-in user's details and for active devices.
 * Clicks arrive in onPreferenceTreeClick: the logout entries open a confirmation dialog, the
 * protected entry opens a numeric pin pad whose keys call back into onClick, the bandwidth entry
 * opens a player activity, and the refresh entry starts a background task behind a loader dialog.
 * Pin digits build up in the shared pin buffer and are checked against the stored user pin on
 * confirm, and a match reveals the hidden profile screen. A bandwidth task and a guide-timing
 * receiver are tied to the fragment lifecycle: the task is started when the preferences are built
 * and cancelled in onPause and onDestroyView, and the receiver is registered in onResume and
 * unregistered in onPause.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.LoginActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.activities.SettingFullPlayerActivity;
import com.welvetro.mobile.model.device.MyDeviceModelData;
import com.welvetro.mobile.model.style.StyleButtons;
import com.welvetro.mobile.model.style.StyleDialog;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleSettings;
import com.welvetro.mobile.services.BackgroundServices;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProfileSettingsFragment extends PreferenceFragmentCompat implements View.OnClickListener
{
    /**
     * Digits typed on the pin pad, appended by onClick; within this class only the delete key
     * clears it, so digits stay in it across pin dialogs.
     */
    public final StringBuilder pin = new StringBuilder();

    /**
     * The ten digit keys of the pin pad, looked up again on each click of the protected entry, so
     * they always refer to the most recent pin dialog.
     */
    public TextView pinDigit0;
    public TextView pinDigit1;
    public TextView pinDigit2;
    public TextView pinDigit3;
    public TextView pinDigit4;
    public TextView pinDigit5;
    public TextView pinDigit6;
    public TextView pinDigit7;
    public TextView pinDigit8;
    public TextView pinDigit9;
    public ImageView deleteButton;
    public ImageView confirmButton;
    /**
     * Mirrors the pin buffer; on confirm its text, not the buffer, is what gets compared with the
     * stored pin.
     */
    public EditText pinInput;
    /**
     * Shared by the pin pad and the refresh loader dialog, so it holds whichever of the two was
     * opened last.
     */
    public Dialog pinDialog;
    public PreferenceScreen epgVersionScreen;
    /**
     * Null until onCreatePreferences assigns it; onResume, onPause, the dialogs and logout all go
     * through it.
     */
    public MasterActivity activity = null;
    /**
     * Default used in every font tag until onCreatePreferences replaces it with a non-blank
     * settings text color.
     */
    public String textColor = "#ffffff";
    public PreferenceScreen protectedScreen;
    public PreferenceScreen profileScreen;
    public PreferenceScreen devicesScreen;
    public PreferenceScreen speedTestScreen;
    public PreferenceScreen refreshGuideScreen;
    public PreferenceScreen signOutAllScreen;
    public PreferenceScreen logoutScreen;

    public Dialog tempDialog = null;

    /**
     * Created and started only when the speed entry exists, otherwise left null, hence the null
     * checks before cancel.
     */
    public BandwidthTestTask bandwidthTestTask;
    /**
     * Registered in onResume and unregistered in onPause, so it only receives while the fragment
     * is resumed.
     */
    public final EpgBroadcastReceiver guideTimingReceiver = new EpgBroadcastReceiver(this,10);
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The app background resource is applied first; the style model's body color overrides it
        // only when globals and body exist and the color is non-blank, and each missing level
        // returns the view with the default.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.colorBackground));
        if (MyApplication.styleModel != null)
        {
            if (MyApplication.styleModel.getGlobals() == null)
                return view;

            StyleGlobal styleGlobal = MyApplication.styleModel.getGlobals();
            if (styleGlobal.getBody() == null)
                return view;

            String backgroundColor = MasterActivity.checkStringIsNull(styleGlobal.getBody().getBackgroundColor());
            if (backgroundColor.trim().length() > 0)
            {
                view.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the activity captured in onCreatePreferences, which runs before onResume in the
        // fragment lifecycle.
        MasterActivity.registerBroadcastReceiver(this.activity,guideTimingReceiver,new IntentFilter("refreshGuideTiming"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the bandwidth test whenever the screen leaves the foreground.
        if(bandwidthTestTask!=null){
            bandwidthTestTask.cancel();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is logged and ignored.
        try
        {
            activity.unregisterReceiver(guideTimingReceiver);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, String rootKey)
    {
        setPreferencesFromResource(R.xml.profile, rootKey);

        // Any failure while reading the style model leaves textColor at its white default.
        try
        {
            if (MyApplication.styleModel != null)
            {
                StyleGlobal styleGlobal = MyApplication.styleModel.getGlobals();
                if (styleGlobal != null && styleGlobal.getSettings() != null)
                {
                    String color = MasterActivity.checkStringIsNull(styleGlobal.getSettings().getTextColor());
                    if (color.trim().length() > 0)
                        textColor = color;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // findPreference returns null for keys absent from the loaded hierarchy; when rootKey
        // selects a subtree only its entries are found, and every null entry is skipped below.
        protectedScreen = findPreference(getString(R.string.keyProtected));
        profileScreen = findPreference(getString(R.string.keyProfile));
        devicesScreen = findPreference(getString(R.string.keyShowAllDevices));
        signOutAllScreen = findPreference(getString(R.string.keySignOutAllDevices));
        logoutScreen = findPreference(getString(R.string.keyLogout));
        speedTestScreen = findPreference(getString(R.string.keySpeed));
        refreshGuideScreen = findPreference(getString(R.string.keyRefresh));
        // The host must be a MasterActivity, otherwise this cast throws ClassCastException.
        activity = (MasterActivity) getActivity();
        if (protectedScreen != null)
        {
            // Summary reads as first name, last name, then a dash and the provisional id name.
            protectedScreen.setTitle(Html.fromHtml("<font color='" + textColor + "'>My Information</font>"));
            String info = "<font color='" + textColor + "'>" + AppPreferences.getLoginUserDatum().getFirstname() + " " + AppPreferences.getLoginUserDatum().getLastname() + " - " + AppPreferences.getProvisionalInitIdName() + "</font>";
            protectedScreen.setSummary(Html.fromHtml(info));

        }
        if (profileScreen != null)
        {
            profileScreen.setTitle(Html.fromHtml("<font color='" + textColor + "'>My Information</font>"));
            String fullname = "<font color='" + textColor + "'>" + AppPreferences.getLoginUserDatum().getFirstname() + " " + AppPreferences.getLoginUserDatum().getLastname() + "</font>";
            profileScreen.setSummary(Html.fromHtml(fullname));
            // stays hidden until the pin has been entered
            profileScreen.setVisible(false);
            /* User info  */
            Preference userId = new Preference(profileScreen.getContext(), null);
            userId.setTitle(Html.fromHtml("<font color='" + textColor + "'>User ID</font>"));
            String id = "<font color='" + textColor + "'>" + AppPreferences.getLoginUserDatum().getUserId() + "</font>";
            userId.setSummary(Html.fromHtml(id));
            userId.setIcon(R.drawable.ic_action_user);

            Preference nameUser = new Preference(profileScreen.getContext(), null);
            nameUser.setTitle(Html.fromHtml("<font color='" + textColor+ "'>Name</font>"));
            String name = "<font color='" + textColor+"'>" + AppPreferences.getLoginUserDatum().getFirstname() + " " + AppPreferences.getLoginUserDatum().getLastname() + "</font>";
            nameUser.setSummary(Html.fromHtml(name));
            nameUser.setIcon(R.drawable.ic_action_user);

            Preference emailId = new Preference(profileScreen.getContext(), null);
            emailId.setTitle(Html.fromHtml("<font color='" + textColor + "'>Email</font>"));
            String email = "<font color='" + textColor + "'>" + AppPreferences.getLoginUserDatum().getEmail() + "</font>";
            emailId.setSummary(Html.fromHtml(email));
            emailId.setIcon(R.drawable.ic_action_user);

            Preference mobileNumber = new Preference(profileScreen.getContext(), null);
            mobileNumber.setTitle(Html.fromHtml("<font color='" + textColor + "'>Mobile</font>"));
            String mobile = "<font color='" + textColor + "'>" + AppPreferences.getLoginUserDatum().getTelephone() + "</font>";
            mobileNumber.setSummary(Html.fromHtml(mobile));
            mobileNumber.setIcon(R.drawable.ic_action_user);

            Preference deviceIp = new Preference(profileScreen.getContext(), null);
            deviceIp.setTitle(Html.fromHtml("<font color='" + textColor + "'>Device IP</font>"));
            String ip = "<font color='" + textColor + "'>" + AppPreferences.getLoginUserDatum().getDeviceIp() + "</font>";
            deviceIp.setSummary(Html.fromHtml(ip));
            deviceIp.setIcon(R.drawable.ic_action_user);

            Preference deviceId = new Preference(profileScreen.getContext(), null);
            deviceId.setTitle(Html.fromHtml("<font color='" + textColor + "'>Device ID</font>"));
            String did = "<font color='" + textColor + "'>" + AppPreferences.getLoginUserDatum().getDeviceId() + "</font>";
            deviceId.setSummary(Html.fromHtml(did));
            deviceId.setIcon(R.drawable.ic_action_user);

            Preference deviceMAC = new Preference(profileScreen.getContext(), null);
            deviceMAC.setTitle(Html.fromHtml("<font color='" + textColor + "'>Device MAC Address</font>"));
            String mac = "<font color='" + textColor + "'>" + AppPreferences.getLoginUserDatum().getDeviceMacAddress() + "</font>";
            deviceMAC.setSummary(Html.fromHtml(mac));
            deviceMAC.setIcon(R.drawable.ic_action_user);

            // The offset comes from the current instant, so it includes daylight saving if active.
            TimeZone tz = TimeZone.getDefault();
            Calendar cal = java.util.Calendar.getInstance(tz);
            boolean daylight = TimeZone.getDefault().inDaylightTime(cal.getTime());
            int tzt = tz.getOffset(cal.getTimeInMillis());
            // Hours and minutes are split with truncating division and abs applied to each part;
            // for example 19800000 ms gives 5 and 330 % 60 = 30, so "+5.30", and -12600000 ms
            // gives -3 and -210 % 60 = -30, so "-3.30".
            String timeZone = (tzt >= 0 ? "+" : "-") + String.format("%d.%02d", Math.abs(tzt / 3600000), Math.abs((tzt / 60000) % 60));

            Preference deviceTimeZone = new Preference(profileScreen.getContext(), null);
            deviceTimeZone.setTitle(Html.fromHtml("<font color='" + textColor + "'>Device Timezone</font>"));
            // Summary shows the stored timezone in parentheses, then the computed GMT offset, then
            // the long display name in the daylight or standard form chosen above.
            String zone = "<font color='" + textColor + "'>("+AppPreferences.getLoginUserDatum().getTimezone() +") (GMT" + timeZone + ") " + tz.getDisplayName(daylight, TimeZone.LONG) + "</font>";
            deviceTimeZone.setSummary(Html.fromHtml(zone));
            deviceTimeZone.setIcon(R.drawable.ic_action_user);

            profileScreen.addPreference(userId);
            profileScreen.addPreference(nameUser);
            profileScreen.addPreference(emailId);
            profileScreen.addPreference(mobileNumber);
            profileScreen.addPreference(deviceIp);
            profileScreen.addPreference(deviceId);
            profileScreen.addPreference(deviceMAC);
            profileScreen.addPreference(deviceTimeZone);
        }

        if (signOutAllScreen != null)
        {
            signOutAllScreen.setTitle(Html.fromHtml("<font color='" + textColor + "'>Sign out of all devices</font>"));
        }
        if (devicesScreen != null)
        {
            devicesScreen.setTitle(Html.fromHtml("<font color='" + textColor + "'>Show all devices</font>"));
            // The summary shows only the current device's brand; the device rows are added beneath
            // it.
            @SuppressLint("SetTextI18n") String showAllDevices = AppPreferences.getLoginUserDatum().getDeviceBrand();
            String toDisplay = "<font color='" + textColor + "'>" +showAllDevices + "</font>";
            devicesScreen.setSummary(Html.fromHtml(toDisplay));
            // Sorts the shared application device list in place, so every other reader of that
            // list sees the new order.
            Collections.sort(MyApplication.deviceList, new DeviceSortComparator(-1));
            if (MyApplication.deviceList.size() > 0)
            {
                for (MyDeviceModelData myDeviceModel : MyApplication.deviceList)
                {
                    // Only active devices whose ID contains "ACME." (this app's device ids) get a row; the match is
                    // case-sensitive.
                    if (myDeviceModel.getDeviceActive() && myDeviceModel.getDeviceId().contains("ACME."))
                    {
                        Preference preference = new Preference(devicesScreen.getContext(), null);
                        // Parses ISO-style timestamps with milliseconds and a zone suffix, which X
                        // accepts as Z or as a numeric offset such as +05:30.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
                        try
                        {
                            Date date  = format.parse(myDeviceModel.getUpdatedAt());
                            // Output uses a 12-hour clock with an AM/PM marker; if parsing fails
                            // the exception is logged and the row is still added, without a
                            // summary.
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatStyled = new SimpleDateFormat("dd MMM, yyyy hh:mma");

                            preference.setSummary(createStyledText(activity,"Last login " + formatStyled.format(date)));
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // Unlike the contains filter above, this comparison ignores case; only the
                        // matching row gets the green marker after the brand.
                        if (AppPreferences.getLoginUserDatum().getDeviceId().equalsIgnoreCase(myDeviceModel.getDeviceId()))
                        {
                            preference.setTitle(Html.fromHtml(myDeviceModel.getDeviceBrand() + "<font color='" + Color.GREEN + "'> ◍ </font>"));
                        } else
                        {
                            preference.setTitle(Html.fromHtml(myDeviceModel.getDeviceBrand()));
                        }

                        preference.setIcon(R.drawable.ic_action_devices);

                        devicesScreen.addPreference(preference);
                    }
                }
            }

        }

        if (speedTestScreen != null)
        {
            speedTestScreen.setTitle(Html.fromHtml("<font color='" + textColor + "'>Bandwidth Test</font>"));
            // A new task is created and started every time the preferences are built, as soon as
            // the speed entry exists.
            bandwidthTestTask = new BandwidthTestTask(this);
            bandwidthTestTask.start();
        }

        // Both methods only read stored preference values, so they can be run again at any time to
        // rewrite the summaries.
        updateRefreshGuideInfo();
        updateEpgVersionInfo();

        if (logoutScreen != null)
        {
            logoutScreen.setTitle(Html.fromHtml("<font color='" + textColor + "'>Logout</font>"));
        }
        // When a subtree is shown, its title is copied into the activity's title view if that view
        // exists in the current layout.
        if (rootKey != null) {
            final Preference preferenceScreen = getPreferenceScreen().findPreference(rootKey);
            if (preferenceScreen != null) {
                final TextView textView = activity.findViewById(R.id.title);
                if(textView!=null){
                    textView.setText(preferenceScreen.getTitle());
                }
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(@NonNull Preference preference)
    {
        // Keys are matched case-insensitively, and every click is still passed on to the
        // superclass at the end.
        if (preference.getKey() != null)
        {
            if (preference.getKey().equalsIgnoreCase(getString(R.string.keySignOutAllDevices)))
            {
                // Type 2 means all devices and type 1 means this device; the type travels to
                // ConfirmYesClickListener.
                showConfirmationDialog(2, activity.getString(R.string.are_you_sure_want_to_sign_out_from_all_the_devices));
            } else if (preference.getKey().equalsIgnoreCase(getString(R.string.keyLogout)))
            {
                showConfirmationDialog(1, activity.getString(R.string.are_you_sure_want_to_sign_out_from_this_device));
            }   else if (preference.getKey().equalsIgnoreCase("keyCheckEPGVersion"))
            {
                // the version entry only shows information
            }
            else if (preference.getKey().equalsIgnoreCase(getString(R.string.keyProtected)))
            {
                // A fresh dialog is made on each click and overwrites the previous reference.
                pinDialog = new Dialog(getActivity());
                pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pinDialog.setContentView(R.layout.dialog_number);
                pinDialog.show();
                pinInput = pinDialog.findViewById(R.id.editText);

                deleteButton = pinDialog.findViewById(R.id.imgDelete);
                confirmButton = pinDialog.findViewById(R.id.imgOK);

                pinDigit0 = pinDialog.findViewById(R.id.txt0);
                pinDigit1 = pinDialog.findViewById(R.id.txt1);
                pinDigit2 = pinDialog.findViewById(R.id.txt2);
                pinDigit3 = pinDialog.findViewById(R.id.txt3);
                pinDigit4 = pinDialog.findViewById(R.id.txt4);
                pinDigit5 = pinDialog.findViewById(R.id.txt5);
                pinDigit6 = pinDialog.findViewById(R.id.txt6);
                pinDigit7 = pinDialog.findViewById(R.id.txt7);
                pinDigit8 = pinDialog.findViewById(R.id.txt8);
                pinDigit9 = pinDialog.findViewById(R.id.txt9);

                // All twelve keys route to this fragment's onClick, which branches on the view id.
                deleteButton.setOnClickListener(this);
                confirmButton.setOnClickListener(this);
                pinDigit0.setOnClickListener(this);
                pinDigit1.setOnClickListener(this);
                pinDigit2.setOnClickListener(this);
                pinDigit3.setOnClickListener(this);
                pinDigit4.setOnClickListener(this);
                pinDigit5.setOnClickListener(this);
                pinDigit6.setOnClickListener(this);
                pinDigit7.setOnClickListener(this);
                pinDigit8.setOnClickListener(this);
                pinDigit9.setOnClickListener(this);

                StyleDialog styleDialog;
                try
                {
                    if(MyApplication.styleModel!=null) {
                        StyleGlobal styleGlobal = MyApplication.styleModel.getGlobals();
                        if (styleGlobal != null) {
                            styleDialog = styleGlobal.getStyleDialog();
                            CardView cardView = pinDialog.findViewById(R.id.cardView);
                            ImageView imageView = pinDialog.findViewById(R.id.layDialogImgTexture);
                            activity.setDialogBackground(styleDialog, cardView, imageView);

                            StyleButtons styleButtons = styleGlobal.getButtons();
                            if (styleButtons != null)
                            {
                                // Width is the first space-separated token with "px" removed, so
                                // "2px solid" becomes a 2-pixel stroke; a non-numeric token throws
                                // NumberFormatException, which skips the rest of the styling,
                                // including the focus listener.
                                if (styleButtons.getBorderWidth().length() > 0)
                                {
                                    String borderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
                                    GradientDrawable gd = new GradientDrawable();
                                    gd.setShape(GradientDrawable.RECTANGLE);
                                    String borderColor = MasterActivity.checkStringIsNull(styleButtons.getBorderColor());
                                    // Without a border color no stroke is drawn, but the plain
                                    // rectangle still replaces the input's background.
                                    if (borderColor.length() > 0)
                                    {
                                        gd.setStroke(Integer.parseInt(borderWidth), Color.parseColor(borderColor));
                                    }
                                    pinInput.setBackground(gd);
                                }

                                pinInput.setOnFocusChangeListener(new ButtonFocusListener(ProfileSettingsFragment.this, styleButtons, MyApplication.styleModel));
                            }
                        }
                    }
                } catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
                // A transparent window background means only the dialog layout itself is drawn.
                pinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pinDialog.setOnDismissListener(new DialogDismissListener(this, 2));
            }else if(preference.getKey().equalsIgnoreCase(getString(R.string.keySpeed))){
                // Default stream, replaced only when the style settings give a non-empty bandwidth
                // URI.
                String url = "http://flux.example/bwt/bwt.m3u8";
                try
                {
                    if(MyApplication.styleModel!=null) {
                        StyleSettings styleSettings = MyApplication.styleModel.getSettings();
                        if (styleSettings != null)
                        {
                            String videoUrl = MasterActivity.checkStringIsNull(styleSettings.getVideoBandWidthUri());
                            if (videoUrl.length() > 0)
                                url = videoUrl;
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The player receives the stream URL and a flag asking it to hide its controls.
                startActivity(new Intent(activity, SettingFullPlayerActivity.class).putExtra("PLAYBACK_URL",url).putExtra("isHideController",true));
            }else if(preference.getKey().equalsIgnoreCase(getString(R.string.keyRefresh))){
                // Show loader dialog
                final Handler handler = new Handler(Looper.getMainLooper());
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new RefreshGuideTask(this, handler, 0));
                // The loader dialog is shown after the task is submitted and reuses the pinDialog
                // field.
                pinDialog = new Dialog(getActivity());
                pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pinDialog.setContentView(R.layout.dialog_loader);
                pinDialog.show();
                Objects.requireNonNull(pinDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                StyleDialog styleDialog = MyApplication.styleModel.getGlobals().getStyleDialog();

                CardView cardView = pinDialog.findViewById(R.id.cardView);
                ImageView imageView = pinDialog.findViewById(R.id.layDialogImgTexture);
                activity.setDialogBackground(styleDialog, cardView, imageView);
            }
        }
        return super.onPreferenceTreeClick(preference);
    }

    @SuppressLint("InflateParams")
    public void showConfirmationDialog(final int type, String message)
    {
        Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with a null parent and handed to setContentView, which attaches it to the
        // dialog window.
        View rootView = View.inflate(activity, R.layout.dialog_confirmation, null);

        dialog.setContentView(rootView);

        CardView cardView = rootView.findViewById(R.id.layDialogCard);
        ImageView imageView = rootView.findViewById(R.id.layDialogImgTexture);
        TextView textView = rootView.findViewById(R.id.dialogInfo);
        Button yes = dialog.findViewById(R.id.buttonYes);
        Button no = dialog.findViewById(R.id.buttonNo);

        // Unlike the other style lookups, this one has no null checks on the style model or its
        // globals.
        StyleDialog styleDialog = MyApplication.styleModel.getGlobals().getStyleDialog();
        activity.setDialogBackground(styleDialog, cardView, imageView);
        activity.setDialogTextFont(styleDialog, textView);
        activity.setDialogButtonStyle(styleDialog, yes);
        activity.setDialogButtonStyle(styleDialog, no);

        // Alpha 00 makes the window background fully transparent.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        dialog.show();

        textView.setText(message);
        // Focus starts on No, so a key press on the focused button chooses No unless the user
        // moves focus first.
        no.requestFocus();


        // No closes the dialog through DialogCloseListener; Yes hands the logout type to
        // ConfirmYesClickListener.
        no.setOnClickListener(new DialogCloseListener(dialog, 13));

        yes.setOnClickListener(new ConfirmYesClickListener(this, dialog, type,1));

    }

    public static SpannableString createStyledText(Context context, String txt)
    {
        // Returned unstyled when globals or body are missing or the body background color is
        // blank.
        final SpannableString spannedString = new SpannableString(txt);
        try
        {
            Typeface tf;
            if (MyApplication.styleModel != null)
            {
                if (MyApplication.styleModel.getGlobals() == null)
                    return spannedString;

                StyleGlobal styleGlobal = MyApplication.styleModel.getGlobals();
                if (styleGlobal.getBody() == null)
                    return spannedString;


                String backgroundColor = MasterActivity.checkStringIsNull(styleGlobal.getBody().getBackgroundColor());

                if (backgroundColor.trim().length() > 0)
                {
                    // The asset name is the body font family upper-cased plus ".TTF", so "roboto"
                    // looks for "ROBOTO.TTF"; only the typeface's style flags reach the text, via
                    // StyleSpan.
                    tf = Typeface.createFromAsset(context.getAssets(), styleGlobal.getBody().getFontFamily().toUpperCase() + ".TTF");
                    spannedString.setSpan(new StyleSpan(tf.getStyle()), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannedString.setSpan(styleGlobal.getBody().getTextColor(), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e)
        {
            // Any exception above, such as a missing font asset, falls back to the style flags of
            // ROBOTO.TTF and gray.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "ROBOTO.TTF");
            spannedString.setSpan(new StyleSpan(tf.getStyle()), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedString.setSpan(Color.GRAY, 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            e.printStackTrace();
        }
        return spannedString;
    }

    /**
     * Opens the given screen in a new instance of this fragment.
     *
     * @param preferenceScreen A PreferenceScreen in our current PreferenceScreen
     */
    public void onNavigateToScreen(PreferenceScreen preferenceScreen)
    {
        // requireNonNull throws NullPointerException when the fragment is not attached to an
        // activity.
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

        //Create new fragment from our own Settings screen
        Fragment nextFragment = new ProfileSettingsFragment();

        //Create fragment arguments and populate it w/ the key
        Bundle args = new Bundle();
        String key = preferenceScreen.getKey();
        // This argument makes the new instance's onCreatePreferences load only the chosen screen's
        // subtree, with that screen as the root.
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, key);
        nextFragment.setArguments(args);

        //Replace current fragment with our new one
        transaction.replace(R.id.idFrameLayout, nextFragment, key);
        // The back stack entry is named by the key, so Back returns to the previous screen.
        transaction.addToBackStack(key);

        //commit the transaction
        transaction.commit();
    }

    public void updateEpgVersionInfo()
    {

        // Looked up again on every call instead of in onCreatePreferences.
        epgVersionScreen = findPreference("keyCheckEPGVersion");
        if (epgVersionScreen != null)
        {
            epgVersionScreen.setTitle(Html.fromHtml("<font color='" + textColor + "'>Guide Version Information</font>"));

            // After logout both values are "-", so the summary reads "EPG Version: -, Channel
            // Version: -".
            String epgVersionPrefValue = AppPreferences.getString2("EPG_VERSION_PREF");
            String channelVersionPrefValue = AppPreferences.getString2("CHANNEL_VERSION_PREF");

            String info = "<font color='" + textColor + "'>EPG Version: " + epgVersionPrefValue + ", Channel Version: " + channelVersionPrefValue + "</font>";
            epgVersionScreen.setSummary(Html.fromHtml(info));
        }
    }

    public void updateRefreshGuideInfo(){
        // Does nothing until onCreatePreferences has set the field and the entry exists.
        if (refreshGuideScreen != null)
        {
            refreshGuideScreen.setTitle(Html.fromHtml("<font color='" + textColor + "'>Refresh Guide</font>"));

            String lastSync = AppPreferences.getString2("EPGLastSyncTimeShow");
            String info = "<font color='" + textColor + "'>Last sync: " + lastSync + "</font>";
            refreshGuideScreen.setSummary(Html.fromHtml(info));
        }
    }

    public static void logout( ProfileSettingsFragment profileSettingsFragment)
    {
        // Without an activity nothing is cleared; the problem is reported and logout stops.
        if (profileSettingsFragment.activity == null)
        {
            CrashReporter.report(new Exception("Activity is null"));
            return;
        }

        // Placeholder values are written only after clearAll, so they survive the wipe and the
        // guide summaries show "-".
        AppPreferences.clearAll();
        AppPreferences.putValue("", "isEPGDownloaded");
        AppPreferences.putValue("-", "EPGLastSyncTime");
        AppPreferences.putValue("-", "EPGLastSyncTimeShow");
        AppPreferences.putValue("-", "EPG_VERSION_PREF");
        AppPreferences.putValue("-", "CHANNEL_VERSION_PREF");

        // In-memory data, background services, guide downloads and HTTP calls are stopped before
        // the screen changes.
        AppDataManager.instance.clearData();
        BackgroundServices.stop();
        MasterActivity.cancelEPGDownloading(profileSettingsFragment.activity);
        HttpClients.cancelAll();

        try
        {
            // setPackage restricts the pause broadcast to receivers in this app's own package.
            Intent pausePlayerInent = new Intent("com.welvetro.mobile.pausePlayer").setPackage(MyApplication.appContext.getPackageName());
            profileSettingsFragment.getActivity().sendBroadcast(pausePlayerInent);

            Intent login = new Intent(profileSettingsFragment.getActivity(), LoginActivity.class);
            // These flags clear the existing task, so the login screen becomes the only activity.
            login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            profileSettingsFragment.startActivity(login);
            profileSettingsFragment.getActivity().finishAffinity();

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // This runs even when the navigation block above failed and logged an exception.
        profileSettingsFragment.activity.showMessageToUser("You have successfully Logged Out.");
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.txt0)
        {
            // Each digit appends to the buffer and mirrors it into the field, with no limit on
            // length.
            pinInput.setText(pin.append("0").toString());
        } else if (v.getId() == R.id.txt1)
        {
            pinInput.setText(pin.append("1").toString());

        } else if (v.getId() == R.id.txt2)
        {
            pinInput.setText(pin.append("2").toString());

        } else if (v.getId() == R.id.txt3)
        {
            pinInput.setText(pin.append("3").toString());

        } else if (v.getId() == R.id.txt4)
        {
            pinInput.setText(pin.append("4").toString());

        } else if (v.getId() == R.id.txt5)
        {
            pinInput.setText(pin.append("5").toString());

        } else if (v.getId() == R.id.txt6)
        {
            pinInput.setText(pin.append("6").toString());

        } else if (v.getId() == R.id.txt7)
        {
            pinInput.setText(pin.append("7").toString());

        } else if (v.getId() == R.id.txt8)
        {
            pinInput.setText(pin.append("8").toString());

        } else if (v.getId() == R.id.txt9)
        {
            pinInput.setText(pin.append("9").toString());

        } else if (v.getId() == R.id.imgDelete)
        {
            // Delete clears the whole entry rather than only the last digit.
            pin.setLength(0);
            pinInput.setText(pin.toString());

        } else if (v.getId() == R.id.imgOK)
        {
            try
            {
                String enterPin = pinInput.getText().toString();
                // An empty entry only shows a prompt, and the dialog stays open.
                if (enterPin.equalsIgnoreCase(""))
                {
                    activity.showMessageToUser("Enter Pin");
                    return;
                }
                // Stored and entered pins are compared ignoring case; a mismatch shows a message,
                // keeps the dialog open and keeps the typed digits.
                if (AppPreferences.getLoginUserDatum().getPin().equalsIgnoreCase(enterPin))
                {
                    if(profileScreen!=null||protectedScreen!=null){
                        // show the profile details and hide the locked entry
                        profileScreen.setVisible(true);
                        protectedScreen.setVisible(false);
                        // Reveals the profile screen and opens it straight away, as if the user
                        // had tapped it.
                        profileScreen.performClick();
                    }
                    pinDialog.dismiss();
                } else
                {
                    activity.showMessageToUser("You have entered invalid pin!");
                }
            } catch (Exception e)
            {
                // Any exception during the check is logged and the dialog stays open.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onPause also cancels the task, so cancel can run here on a task that is already
        // cancelled.
        if(bandwidthTestTask!=null){
            bandwidthTestTask.cancel();
        }
    }
}
