/*
 * Builds a settings screen from a preference XML, coloured from the app's style model, and shows
 * account, device, guide and app-version details. onCreatePreferences reads the text colour, looks
 * up the preference screens and fills their titles and summaries; setData also stores the hosting
 * MasterActivity, which the receiver, dialogs and network callbacks later use. Taps reach
 * onPreferenceTreeClick. It can log out, start the guide-version check, open a PIN keypad (digits
 * go into sb through onClick), launch the bandwidth player, or restart the guide download. A guide
 * refresh shows a progress dialog that closes when a "refreshGuideTiming" broadcast arrives. A
 * repeating 5-second timer keeps the bandwidth summary current, and the lifecycle methods pause,
 * restart and cancel it.
 */
package com.welvetro.mobile.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.google.gson.Gson;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.LiveTVFullPlayerActivity;
import com.welvetro.mobile.activities.LoginActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.database.DbManager;
import com.welvetro.mobile.model.device.MyDeviceModelData;
import com.welvetro.mobile.model.epg.EPGVersionModel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleButtons;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleSettings;
import com.welvetro.mobile.network.APIClient;
import com.welvetro.mobile.network.APIInterface;
import com.welvetro.mobile.preferences.SharePreferenceManager;
import com.welvetro.mobile.services.BackgroundServices;
import com.welvetro.mobile.services.EPGDownloadService;
import com.welvetro.mobile.utils.ExceptionHandler;
import com.welvetro.mobile.utils.Logger;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Acts as the click listener for the PIN keypad views, and its onPreferenceStartScreen opens
 * nested preference screens as new instances of this same fragment.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements View.OnClickListener, PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    /**
     * Filled by InitView from string-resource keys. Any of them is null when the loaded XML root
     * has no such key, which is why every show method checks for null first.
     */
    private PreferenceScreen keyProtected, keyProfile, keyShowAllDevices,
            keySignOutAllDevices, keyLogout, keySpeed, keyRefresh;
    /**
     * keyCheckEPGVersion is not set in InitView; showCheckEPGVersion looks it up by a literal key
     * instead.
     */
    private PreferenceScreen keyReleasedNotes, keyReleasedVersion,keyCheckEPGVersion;
    private EditText mEditText;
    private ImageView imgDelete;
    private ImageView imgOK;
    /**
     * Digit keys of the PIN keypad. dialogInitSetData rebinds them each time a PIN dialog opens.
     */
    private TextView mPin0, mPin1, mPin2, mPin3, mPin4, mPin5, mPin6, mPin7, mPin8, mPin9;
    /**
     * Holds the PIN digits typed so far. It keeps growing across key presses until the delete key
     * or the dialog's dismiss listener empties it.
     */
    private final StringBuilder sb = new StringBuilder();
    private final AlertDialog progressDialog = null;
    /**
     * One slot is shared by the PIN dialog, the guide-version waiting dialog and the
     * refresh progress dialog. hideProgressDialog and the OK key dismiss whichever of these was
     * assigned last.
     */
    private Dialog dialog = null;
    private MasterActivity activity = null;
    /**
     * Default text colour for every title and summary. onCreatePreferences replaces it with the
     * style's settings colour before setData uses it.
     */
    private String fontColor = "#ffffff";
    /**
     * Created only by showSpeed, and only on API 23 and later. On older devices it stays null,
     * hence the null checks in onPause, onResume and onDestroyView.
     */
    private CountDownTimer countDownTimer;

    /**
     * Logs the text and shows a short toast through MyApplication.sContext. Because the method is
     * static it needs no attached fragment, and moveToLogin calls it after finishing the activity.
     */
    public static void showMessageToUser(String msg) {
        Logger.loge("showMessageToUser =>" + msg);
        Toast.makeText(MyApplication.sContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.colorBackground));

        StyleModel data = MyApplication.getStyleModel();
        if (data != null) {
            StyleGlobal styleGlobal = data.getGlobals();
            if (styleGlobal != null) {
                StyleBody styleBody = styleGlobal.getBody();
                if (styleBody != null) {
                    String BackgroundColor = MasterActivity.checkStringIsNull(styleBody.getBackgroundColor());
                    if (BackgroundColor.trim().length() > 0) {
                        view.setBackgroundColor(Color.parseColor(BackgroundColor));
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        setPreferencesFromResource(R.xml.profile, s);
        // Any failure while reading the style is printed and ignored, so the screen still loads
        // with the default white text.
        try {
            StyleModel data = MyApplication.getStyleModel();
            if (data != null) {
                StyleGlobal styleGlobal = data.getGlobals();
                if (styleGlobal != null) {
                    StyleSettings styleSettings = styleGlobal.getSettings();
                    if (styleSettings != null) {
                        String TextColor = MasterActivity.checkStringIsNull(styleSettings.getTextColor());
                        if (TextColor.trim().length() > 0) {
                            fontColor = TextColor;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        InitView();
        setData();
    }

    /**
     * Stores the hosting activity first. onViewCreated registers the receiver on it, and the
     * network callbacks post UI work to it, so those steps depend on this call running first.
     */
    private void setData() {
        activity = (MasterActivity) getActivity();

        showReleasedNotesVersion();
        showProtected();
        showProfile();
        signOutAllDevices();
        showAllDevices();
        showSpeed();
        showRefreshGuide();
        showCheckEPGVersion();

        if (keyLogout != null) {
            keyLogout.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Logout" + "</font>"));
        }
    }

    /**
     * Shows the guide and channel versions saved in preferences. The receiver calls this again
     * after a refresh, so values reset to "-" by a refresh show until they are updated.
     */
    private void showCheckEPGVersion() {
        keyCheckEPGVersion = (PreferenceScreen) findPreference("keyCheckEPGVersion");
        if (keyCheckEPGVersion != null) {
            keyCheckEPGVersion.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Guide Version Information" + "</font>"));
            keyCheckEPGVersion.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + "EPG Version: "+ SharePreferenceManager.getString("EPG_VERSION_PREF")+", "+
                    "Channel Version: "+ SharePreferenceManager.getString("CHANNEL_VERSION_PREF") + "</font>"));
        }
    }

    /**
     * Turns an ISO-style timestamp into 12-hour form. A value of the form yyyy-MM-ddTHH:mm:ss.000Z
     * loses its "T" and ".000Z". The minutes-only pattern then parses it, ignoring the trailing
     * seconds, so 13:05 prints as 01:05 PM. The time is read in the device's default zone, with no
     * UTC conversion.
     */
    private String changeDateFormat(String date) {
        String newDate = date.replace("T", " ");
        newDate = newDate.replace(".000Z", "");

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String outputPattern = "yyyy-MM-dd hh:mm a";
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date dateNew = null;
        try {
            dateNew = inputFormat.parse(newDate);
            newDate = outputFormat.format(dateNew);
            return newDate;
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure, the cleaned string without "T" and ".000Z" is returned as is.
            return newDate;
        }
    }

    /**
     * Runs on the worker thread started in onPreferenceTreeClick. It asks the middleware for
     * version data using the saved token. Every UI step is posted through runOnUiThread, because
     * the callback thread is not the UI thread here. Success, a parse failure and a network
     * failure all dismiss the waiting dialog and re-enable the entry; only success shows the
     * comparison message.
     */
    private void checkEPGVersion() {
        APIInterface apiInterface = APIClient.getClient(SharePreferenceManager.loadProvision().getMiddleware()).create(APIInterface.class);
        APIClient.callAPI(apiInterface.version_data(MyApplication.loadToken()), new APIClient.APICallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    Gson gson = new Gson();
                    EPGVersionModel versionModel = gson.fromJson(new StringReader(data), EPGVersionModel.class);
                    // Each response entry posts its own dialog. With several entries several
                    // dialogs appear. With an empty list, the waiting dialog
                    // stays up and the entry stays disabled.
                    for (EPGVersionModel.ResponseObject object : versionModel.getResponseObject()) {
                        // Lists the locally saved EPG and channel versions next to the versions
                        // reported by the API. Each reported version is followed by its date,
                        // reformatted by changeDateFormat.
                        String message = "Current Version:\n\tEPG Version:"+SharePreferenceManager.getString("EPG_VERSION_PREF")+"\n\n\tChannel Version: "+SharePreferenceManager.getString("CHANNEL_VERSION_PREF")+
                                "\n\nAPI's Version:\n\tEPG Version:\n\t"+object.getEpgVersion()+" ("+changeDateFormat(object.getCurVersionDate())+")"
                                +"\n\n\tChannel Version:\n\t"+object.getChannelVersion()+" ("+changeDateFormat(object.getCurChannelVersionDate())+")";

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                keyCheckEPGVersion.setEnabled(true);
                                activity.showDialog(message);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            keyCheckEPGVersion.setEnabled(true);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        keyCheckEPGVersion.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Resolves each preference through its key string resource, so renaming a key in the XML needs
     * the matching resource changed too.
     */
    private void InitView() {

        keyReleasedNotes = (PreferenceScreen) findPreference(getString(R.string.keyReleasedNotes));
        keyReleasedVersion = (PreferenceScreen) findPreference(getString(R.string.keyReleasedVersion));
        keyProtected = (PreferenceScreen) findPreference(getString(R.string.keyProtected));
        keyProfile = (PreferenceScreen) findPreference(getString(R.string.keyProfile));
        keyShowAllDevices = (PreferenceScreen) findPreference(getString(R.string.keyShowAllDevices));
        keySignOutAllDevices = (PreferenceScreen) findPreference(getString(R.string.keySignOutAllDevices));
        keyLogout = (PreferenceScreen) findPreference(getString(R.string.keyLogout));
        keySpeed = (PreferenceScreen) findPreference(getString(R.string.keySpeed));
        keyRefresh = (PreferenceScreen) findPreference(getString(R.string.keyRefresh));

    }

    /**
     * Listens for the "refreshGuideTiming" action. When it arrives, it redraws the last-sync and
     * version summaries, closes whichever dialog is in the shared slot, and toasts the "error"
     * extra when one is attached.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refreshGuideTiming")) {
                showRefreshGuide();
                showCheckEPGVersion();
                hideProgressDialog();
                if (intent.hasExtra("error")) {
                    showMessageToUser(intent.getStringExtra("error"));
                }
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity.registerReceiver(broadcastReceiver, new IntentFilter("refreshGuideTiming"));
    }

    /**
     * Each call rebinds the keypad fields to the views of the newly shown dialog.
     */
    private void dialogInitSetData(Dialog dialog) {

        // These lookups only succeed on a dialog whose content view is dialog_number. If a view is
        // missing, the listener calls below throw.
        mEditText = dialog.findViewById(R.id.editText);
        imgDelete = dialog.findViewById(R.id.imgDelete);
        imgOK = dialog.findViewById(R.id.imgOK);

        mPin0 = dialog.findViewById(R.id.txt0);
        mPin1 = dialog.findViewById(R.id.txt1);
        mPin2 = dialog.findViewById(R.id.txt2);
        mPin3 = dialog.findViewById(R.id.txt3);
        mPin4 = dialog.findViewById(R.id.txt4);
        mPin5 = dialog.findViewById(R.id.txt5);
        mPin6 = dialog.findViewById(R.id.txt6);
        mPin7 = dialog.findViewById(R.id.txt7);
        mPin8 = dialog.findViewById(R.id.txt8);
        mPin9 = dialog.findViewById(R.id.txt9);

        imgDelete.setOnClickListener(this);
        imgOK.setOnClickListener(this);
        mPin0.setOnClickListener(this);
        mPin1.setOnClickListener(this);
        mPin2.setOnClickListener(this);
        mPin3.setOnClickListener(this);
        mPin4.setOnClickListener(this);
        mPin5.setOnClickListener(this);
        mPin6.setOnClickListener(this);
        mPin7.setOnClickListener(this);
        mPin8.setOnClickListener(this);
        mPin9.setOnClickListener(this);
    }

    /**
     * Ends the session on every device. Only a successful response leads to the login screen; a
     * failure is ignored, so the user stays on this screen with no message.
     */
    private void logoutAllDevices() {
        APIInterface apiInterface = APIClient.getClient(SharePreferenceManager.loadProvision().getMiddleware()).create(APIInterface.class);
        APIClient.callAPI(apiInterface.postLogoutAllRequest(MyApplication.loadToken()), new APIClient.APICallback() {
            @Override
            public void onSuccess(String data) {
                responseLogout();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Logs out only this device, sending the token together with the saved user's device id.
     */
    private void logout() {
        APIInterface apiInterface = APIClient.getClient(SharePreferenceManager.loadProvision().getMiddleware()).create(APIInterface.class);
        APIClient.callAPI(apiInterface.postLogoutRequest(MyApplication.loadToken(), SharePreferenceManager.getUserData().getDeviceId()), new APIClient.APICallback() {
            @Override
            public void onSuccess(String data) {
                responseLogout();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * The response can arrive after the fragment has been detached. In that case it records an
     * exception instead of navigating, because moveToLogin needs the activity.
     */
    private void responseLogout() {
        if (getActivity() == null) {
            ExceptionHandler.recordException(new Exception("Activity is null"));
            return;
        }
        moveToLogin();
    }

    @Override
    public boolean onPreferenceTreeClick(final Preference preference) {

        if (preference.getKey() != null) {
            if (preference.getKey().equalsIgnoreCase(getString(R.string.keySignOutAllDevices))) {
                // The logout requests are started from a new thread rather than from the UI thread
                // that delivers the tap.
                new Thread(new Runnable() {
                    public void run() {
                        logoutAllDevices();
                    }
                }).start();

            } else if (preference.getKey().equalsIgnoreCase(getString(R.string.keyLogout))) {
                new Thread(new Runnable() {
                    public void run() {
                        logout();
                    }
                }).start();

            } else if (preference.getKey().equalsIgnoreCase("keyCheckEPGVersion")) {
                // Disabling the entry blocks repeated taps while a check is running. Each branch
                // of checkEPGVersion's callbacks turns it back on.
                preference.setEnabled(false);
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_refreshing);
                // Reuses the refresh layout for the waiting dialog, with its text hidden.
                dialog.findViewById(R.id.txtRefresh).setVisibility(View.GONE);
                dialog.setCanceledOnTouchOutside(false);
                // It cannot be cancelled by the back key or by an outside touch, so only
                // hideProgressDialog closes it.
                dialog.setCancelable(false);
                dialog.show();

                new Thread(new Runnable() {
                    public void run() {
                        checkEPGVersion();
                    }
                }).start();

            } else if (preference.getKey().equalsIgnoreCase(getString(R.string.keyProtected))) {
                // The PIN dialog takes the shared dialog slot, so the OK key's dismiss targets it.
                // Its keypad views are bound before the styling below reaches mEditText.
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_number);
                dialog.show();

                dialogInitSetData(dialog);
                try {
                    StyleModel data = MyApplication.getStyleModel();
                    if (data != null) {
                        StyleGlobal styleGlobal = data.getGlobals();
                        if (styleGlobal != null) {
                            StyleBody styleBody = styleGlobal.getBody();
                            if (styleBody != null) {
                                String BackgroundColor = MasterActivity.checkStringIsNull(styleBody.getBackgroundColor());
                                if (BackgroundColor.trim().length() > 0) {
                                    dialog.findViewById(R.id.layDialogContainer).setBackgroundColor(Color.parseColor(BackgroundColor));
                                }
                            }

                            StyleButtons styleButtons = styleGlobal.getButtons();
                            if (styleButtons != null) {
                                // A border width such as "2px solid" is cut to its first token,
                                // "2px", then to "2", giving a 2-pixel stroke. A value that does
                                // not parse as an integer throws NumberFormatException, which the
                                // catch below handles. In that case the focus listener is never
                                // installed.
                                if (styleButtons.getBorderWidth().length() > 0) {
                                    final String BorderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
                                    GradientDrawable gd = new GradientDrawable();
                                    gd.setShape(GradientDrawable.RECTANGLE);
                                    final String BorderColor = MasterActivity.checkStringIsNull(styleButtons.getBorderColor());
                                    if (BorderColor.length() > 0) {
                                        gd.setStroke(Integer.parseInt(BorderWidth), Color.parseColor(BorderColor));
                                    }
                                    mEditText.setBackground(gd);
                                }

                                // Swaps the entry's border on focus. Gaining focus uses the focus
                                // border colour over the login background colour; losing it
                                // restores the normal border.
                                mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            //when it focus
                                            if (styleButtons.getBorderWidth().length() > 0) {
                                                final String BorderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
                                                GradientDrawable gd = new GradientDrawable();

                                                String BackgroundColor = MasterActivity.checkStringIsNull(data.getLogin().getBackgroundColor());
                                                if (BackgroundColor.length() > 0) {
                                                    gd.setColor(Color.parseColor(BackgroundColor));
                                                }

                                                gd.setShape(GradientDrawable.RECTANGLE);
                                                final String BorderColor = MasterActivity.checkStringIsNull(styleButtons.getFocusBorderColor());
                                                if (BorderColor.length() > 0) {
                                                    gd.setStroke(Integer.parseInt(BorderWidth), Color.parseColor(BorderColor));
                                                }
                                                mEditText.setBackground(gd);
                                            }

                                        } else {
                                            //when it lose focus
                                            if (styleButtons.getBorderWidth().length() > 0) {
                                                final String BorderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
                                                GradientDrawable gd = new GradientDrawable();
                                                gd.setShape(GradientDrawable.RECTANGLE);
                                                final String BorderColor = MasterActivity.checkStringIsNull(styleButtons.getBorderColor());
                                                if (BorderColor.length() > 0) {
                                                    gd.setStroke(Integer.parseInt(BorderWidth), Color.parseColor(BorderColor));
                                                }
                                                mEditText.setBackground(gd);
                                            }

                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Empties the typed digits whenever the dialog closes, whether by a successful OK
                // or by cancelling, so the next PIN dialog starts blank.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (sb != null) {
                            sb.setLength(0);
                        }
                    }
                });

            } else if (preference.getKey().equalsIgnoreCase(getString(R.string.keySpeed))) {
                // This fallback stream address is used unless the style's own settings, not its
                // globals, give a non-empty video bandwidth URI.
                String bandwidthURL = "http://media.example/bwt/bwt.m3u8";
                try {

                    StyleModel data = MyApplication.getStyleModel();
                    if (data != null) {
                        StyleSettings styleSettings = data.getSettings();
                        if (styleSettings != null) {
                            String VideoBandWidthUri = MasterActivity.checkStringIsNull(styleSettings.getVideoBandWidthUri());
                            if (VideoBandWidthUri.length() > 0) {
                                bandwidthURL = VideoBandWidthUri;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Opens the full-screen player on the chosen stream with its controls hidden,
                // which serves as the bandwidth test.
                startActivity(new Intent(activity, LiveTVFullPlayerActivity.class)
                        .putExtra("PLAYBACK_URL", bandwidthURL)
                        .putExtra("isHideController", true));

            } else if (preference.getKey().equalsIgnoreCase(getString(R.string.keyRefresh))) {
                // The download service is stopped before the saved guide state is reset, then
                // started again. Sync times and versions are set to "-", the status to "Fetching",
                // the start time to now, and the removal flag to true. Until the broadcast
                // arrives, the summaries show "-".
                EPGDownloadService.stopService();
                SharePreferenceManager.save("isEPGDownloaded", "Fetching");
                SharePreferenceManager.save("EPG_Start_Date", Calendar.getInstance().getTimeInMillis());
                SharePreferenceManager.save("isEPGDataRemoved", true);
                SharePreferenceManager.save("EPGLastSyncTime", "-");
                SharePreferenceManager.save("EPGLastSyncTimeShow", "-");
                SharePreferenceManager.save("EPG_VERSION_PREF", "-");
                SharePreferenceManager.save("CHANNEL_VERSION_PREF", "-");
                EPGDownloadService.startService(activity);
                // The progress dialog stays up until the "refreshGuideTiming" broadcast reaches
                // the receiver.
                showProgressDialog();
            }
        }
        return super.onPreferenceTreeClick(preference);
    }

    private void showProgressDialog() {

        // Takes the shared dialog slot, replacing any earlier dialog reference. Unlike the
        // version-check dialog, it is not made non-cancelable.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_refreshing);

        try {
            StyleModel data = MyApplication.getStyleModel();
            if (data != null) {
                StyleGlobal styleGlobal = data.getGlobals();
                if (styleGlobal != null) {
                    StyleBody styleBody = styleGlobal.getBody();
                    if (styleBody != null) {
                        String BackgroundColor = MasterActivity.checkStringIsNull(styleBody.getBackgroundColor());
                        if (BackgroundColor.trim().length() > 0) {
                            dialog.findViewById(R.id.layDialogContainer).setBackgroundColor(Color.parseColor(BackgroundColor));
                        }

                        // Applies the style body's font family and text colour to the refreshing
                        // label through the activity's helpers.
                        activity.getCustomFont(dialog.findViewById(R.id.txtRefresh), styleBody.getFontFamily());
                        activity.getCustomFontColor(dialog.findViewById(R.id.txtRefresh), styleBody.getTextColor());
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    private void hideProgressDialog() {
        // Dismisses whatever dialog the slot points to and leaves the reference in place. A later
        // call therefore targets the same dialog again until another one is assigned.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void moveToLogin() {
        new SharePreferenceManager();
        // Saved preferences are cleared first, then the guide keys are written back to their reset
        // values so they hold "" or "-" after logout. After that, the stored EPG data is deleted,
        // the background and download services are stopped, and pending API calls are cancelled.
        SharePreferenceManager.clearDB();
        SharePreferenceManager.save("isEPGDownloaded", "");
        SharePreferenceManager.save("EPGLastSyncTime", "-");
        SharePreferenceManager.save("EPGLastSyncTimeShow", "-");
        SharePreferenceManager.save("EPG_VERSION_PREF", "-");
        SharePreferenceManager.save("CHANNEL_VERSION_PREF", "-");
        DbManager.getInstance().deleteEPGData();
        BackgroundServices.stopService();
        EPGDownloadService.stopService();
        APIClient.cancelAllAPI();

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task, so the back key cannot return to
        // the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
        showMessageToUser("You have successfully Logged Out.");
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.txt0:
                sb.append(0);
                mEditText.setText(sb.toString());
                break;

            case R.id.txt1:
                sb.append(1);
                mEditText.setText(sb.toString());
                break;

            case R.id.txt2:
                sb.append(2);
                mEditText.setText(sb.toString());
                break;

            case R.id.txt3:
                sb.append(3);
                mEditText.setText(sb.toString());
                break;

            case R.id.txt4:
                sb.append(4);
                mEditText.setText(sb.toString());
                break;

            case R.id.txt5:
                sb.append(5);
                mEditText.setText(sb.toString());
                break;

            case R.id.txt6:
                sb.append(6);
                mEditText.setText(sb.toString());
                break;

            case R.id.txt7:
                sb.append(7);
                mEditText.setText(sb.toString());
                break;

            case R.id.txt8:
                sb.append(8);
                mEditText.setText(sb.toString());
                break;

            case R.id.txt9:
                sb.append(9);
                mEditText.setText(sb.toString());
                break;

            case R.id.imgDelete:
                sb.setLength(0);
                mEditText.setText(sb.toString());
                break;

            case R.id.imgOK:

                try {
                    String pin = mEditText.getText().toString();
                    if (pin.equalsIgnoreCase("")) {
                        showMessageToUser("Enter Pin");
                    } else {
                        if (SharePreferenceManager.getUserData().getPin().equalsIgnoreCase(pin)) {
                            if (keyProfile != null || keyProtected != null) {
                                // A correct PIN swaps the two entries: the full profile screen
                                // with its detail rows appears, and the locked "My Information"
                                // entry is hidden.
                                keyProfile.setVisible(true);
                                keyProtected.setVisible(false);
                            }
                            dialog.dismiss();
                        } else {
                            showMessageToUser("You have entered invalid pin!");
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        SettingsFragment settingsFragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.getKey());
        settingsFragment.setArguments(args);
        fragmentTransaction.replace(R.id.idFrameLayout, settingsFragment, pref.getKey());
        fragmentTransaction.addToBackStack(pref.getKey());
        fragmentTransaction.commit();
        return true;
    }

    private void showReleasedNotesVersion() {
        try {
            // Reads this app's own package info for its version name. NameNotFoundException is
            // caught and printed, in which case neither entry is filled.
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            if (keyReleasedNotes != null) {
                keyReleasedNotes.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Released notes:" + "</font>"));
                String ReleasedNotes = getString(R.string.release_notes_info) + "\n\n" + getString(R.string.release_date) + "\n\nVersion:\n" + pinfo.versionName;
                Spannable spannablePlanning = new SpannableString(ReleasedNotes);
                // A span colours the whole summary rather than an Html font tag, because
                // Html.fromHtml would fold the "\n" breaks into spaces.
                spannablePlanning.setSpan(new ForegroundColorSpan(Color.parseColor(fontColor)), 0, ReleasedNotes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                keyReleasedNotes.setSummary(spannablePlanning);
            }

            if (keyReleasedVersion != null) {
                keyReleasedVersion.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Version:" + "</font>"));
                keyReleasedVersion.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + pinfo.versionName + "</font>"));
                // The version entry is filled in but hidden; the version is still visible at the
                // end of the release-notes summary.
                keyReleasedVersion.setVisible(false);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showProtected() {
        // This is the locked entry. It shows only the user's name until the PIN dialog replaces it
        // with keyProfile.
        if (keyProtected != null) {
            keyProtected.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "My Information" + "</font>"));
            keyProtected.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + SharePreferenceManager.getUserData().getFirstname() + " " + SharePreferenceManager.getUserData().getLastname() + "</font>"));
        }
    }

    /**
     * Starts hidden until the PIN is entered. It adds eight detail rows built from the saved user
     * data, and since setData runs once per fragment instance, they are added once per instance.
     */
    private void showProfile() {
        if (keyProfile != null) {

            keyProfile.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "My Information" + "</font>"));
            keyProfile.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + SharePreferenceManager.getUserData().getFirstname() + " " + SharePreferenceManager.getUserData().getLastname() + "</font>"));
            keyProfile.setVisible(false);

            Preference myPref = new Preference(keyProfile.getContext());
            myPref.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "User ID" + "</font>"));
            myPref.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + SharePreferenceManager.getUserData().getUserId() + "</font>"));
            myPref.setIcon(R.drawable.ic_action_user);

            Preference myPref2 = new Preference(keyProfile.getContext());
            myPref2.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Name" + "</font>"));
            myPref2.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + SharePreferenceManager.getUserData().getFirstname() + " " + SharePreferenceManager.getUserData().getLastname() + "</font>"));
            myPref2.setIcon(R.drawable.ic_action_user);

            Preference myPref3 = new Preference(keyProfile.getContext());
            myPref3.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Email" + "</font>"));
            myPref3.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + SharePreferenceManager.getUserData().getEmail() + "</font>"));
            myPref3.setIcon(R.drawable.ic_action_user);

            Preference myPref4 = new Preference(keyProfile.getContext());
            myPref4.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Mobile" + "</font>"));
            myPref4.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + SharePreferenceManager.getUserData().getTelephone() + "</font>"));
            myPref4.setIcon(R.drawable.ic_action_user);

            Preference myPref5 = new Preference(keyProfile.getContext());
            myPref5.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Device IP" + "</font>"));
            myPref5.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + SharePreferenceManager.getUserData().getDeviceIp() + "</font>"));
            myPref5.setIcon(R.drawable.ic_action_user);

            Preference myPref6 = new Preference(keyProfile.getContext());
            myPref6.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Device ID" + "</font>"));
            myPref6.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + SharePreferenceManager.getUserData().getDeviceId() + "</font>"));
            myPref6.setIcon(R.drawable.ic_action_user);

            Preference myPref7 = new Preference(keyProfile.getContext());
            myPref7.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Device MAC Address" + "</font>"));
            myPref7.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + SharePreferenceManager.getUserData().getDeviceMacAddress() + "</font>"));
            myPref7.setIcon(R.drawable.ic_action_user);

            TimeZone tz = TimeZone.getDefault();
            Calendar cal = GregorianCalendar.getInstance(tz);
            boolean inDST = TimeZone.getDefault().inDaylightTime(cal.getTime());
            // Gets the zone's current offset from UTC in milliseconds, including daylight time
            // when in effect.
            int offsetInMilis = tz.getOffset(cal.getTimeInMillis());

            // Turns the offset into hours and minutes as "H.MM". For example, 19800000 ms gives 5
            // and 330 % 60 = 30, so "+5.30". For -12600000 ms, abs(-3) and abs(-210 % 60) give
            // "-3.30", with the sign added from the raw value.
            String offset = String.format("%d.%02d", Math.abs(offsetInMilis / 3600000), Math.abs((offsetInMilis / 60000) % 60));
            offset = (offsetInMilis >= 0 ? "+" : "-") + offset;

            Preference myPref8 = new Preference(keyProfile.getContext());
            myPref8.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Device Timezone" + "</font>"));
            // Shows the zone saved on the account, the computed GMT offset, and the device zone's
            // long name. The name is the daylight-time variant when daylight time is in effect
            // now.
            myPref8.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + "(" + SharePreferenceManager.getUserData().getTimezone() + ")" + " (GMT" + offset + ") " + tz.getDisplayName(inDST, TimeZone.LONG) + "</font>"));
            myPref8.setIcon(R.drawable.ic_action_user);

            keyProfile.addPreference(myPref);
            keyProfile.addPreference(myPref2);
            keyProfile.addPreference(myPref3);
            keyProfile.addPreference(myPref4);
            keyProfile.addPreference(myPref5);
            keyProfile.addPreference(myPref6);
            keyProfile.addPreference(myPref7);
            keyProfile.addPreference(myPref8);
        }
    }

    private void signOutAllDevices() {
        if (keySignOutAllDevices != null) {
            keySignOutAllDevices.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Sign out of all devices" + "</font>"));
        }
    }

    /**
     * Lists every device in MyApplication.myDeviceList under this screen. The current device is
     * matched case-insensitively by device id and gets a dot after its name.
     */
    private void showAllDevices() {
        if (keyShowAllDevices != null) {
            keyShowAllDevices.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Show all devices" + "</font>"));
            keyShowAllDevices.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + SharePreferenceManager.getUserData().getDeviceBrand() + "</font>"));

            // Sorts the shared list in place with BY_ACTIVE(true), so the order also changes for
            // any other code that reads the list.
            Collections.sort(MyApplication.myDeviceList, new BY_ACTIVE(true));
            if (MyApplication.myDeviceList.size() > 0) {
                for (MyDeviceModelData myDeviceModelData : MyApplication.myDeviceList) {
                    Preference myPref = new Preference(keyShowAllDevices.getContext());
                    myPref.setSummary(myDeviceModelData.getDeviceId());
                    if (SharePreferenceManager.getUserData().getDeviceId().equalsIgnoreCase(myDeviceModelData.getDeviceId())) {
                        myPref.setTitle(Html.fromHtml(myDeviceModelData.getDeviceBrand() + "<font color='" + Color.GREEN + "'>" + " \u25CD " + "</font>"));
                    } else {
                        myPref.setTitle(Html.fromHtml(myDeviceModelData.getDeviceBrand()));
                    }
                    myPref.setIcon(R.drawable.ic_action_devices);
                    keyShowAllDevices.addPreference(myPref);
                }
            }
        }
    }

    /**
     * The live figures need getActiveNetwork, available from API 23. On older devices only the
     * title is set and no summary appears.
     */
    private void showSpeed() {
        if (keySpeed != null) {
            keySpeed.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Bandwidth Test" + "</font>"));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Counts down 5 seconds, ticking every second with the ticks ignored. The first
                // reading therefore appears 5 seconds after the screen is built.
                countDownTimer = new CountDownTimer(5000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // not in use
                    }

                    public void onFinish() {
                        // Restarting before the reading keeps the 5-second loop running even when
                        // the lookup throws, for example when there is no active network and the
                        // capabilities are null.
                        countDownTimer.start();
                        try {
                            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                            // Integer division turns kbps into whole mbps. For example, 12500 kbps
                            // shows as 12, and anything under 1000 kbps shows as 0.
                            int downSpeed = (nc.getLinkDownstreamBandwidthKbps() / 1000);
                            int upSpeed = (nc.getLinkUpstreamBandwidthKbps() / 1000);
                            keySpeed.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + "Download: " + downSpeed + "mbps, Upload: " + upSpeed + "mbps" + "</font>"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Orders devices by their active value's natural compareTo order. A desc value of true sets
     * mod to -1, which flips the sign and puts the greatest values first.
     */
    public class BY_ACTIVE implements Comparator<MyDeviceModelData> {
        private int mod = 1;

        public BY_ACTIVE(boolean desc) {
            if (desc) mod = -1;
        }

        public int compare(MyDeviceModelData first, MyDeviceModelData second) {
            return mod * first.getDeviceActive().compareTo(second.getDeviceActive());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling before starting restarts a full 5-second countdown when the screen returns.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. That case is caught and printed so teardown continues.
            activity.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRefreshGuide() {
        if (keyRefresh != null) {
            keyRefresh.setTitle(Html.fromHtml("<font color='" + fontColor + "'>" + "Refresh Guide" + "</font>"));
            // Shows the saved display value of the last sync time. After a refresh reset or a
            // logout this is "-", until the download updates it.
            keyRefresh.setSummary(Html.fromHtml("<font color='" + fontColor + "'>" + "Last sync: " + SharePreferenceManager.getString("EPGLastSyncTimeShow") + "</font>"));
        }
    }

}
