package com.welvetro.mobile.activities;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.model.style.StyleButtons;
import com.welvetro.mobile.model.style.StyleDialog;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleProgramguide;
import com.welvetro.mobile.model.style.StyleToolbar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.ImageLoader;

/**
 * The base of every screen: the server style applied to views, the app's dialogs and messages,
 * the no-internet dialog, the common request parameters and the cast handles.
 */
public class MasterActivity extends AppCompatActivity {

    public static final String CHANGE_CONNECTIVITY = "com.welvetro.mobile.CHANGE_CONNECTIVITY";
    public static CastContext mCastContext;
    public static CastSession mCastSession;

    public MasterActivity activity;
    public boolean isTabletDevice;
    Dialog mInternetDialog;
    Dialog fetchingFavoriteListDialog;

    /** A callback run when an animation has ended. */
    public interface AnimationCallback {
        void onAnimationEnd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        isTabletDevice = getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Applies the server style to the screen; screens that have a style override it. */
    public void setStyle() {
    }

    public static String checkStringIsNull(String value) {
        return value == null ? "" : value;
    }

    static StyleModel style() {
        return MyApplication.styleModel;
    }

    // ---- fonts, colours and sizes from the style ----

    public Typeface getFont() {
        return Typeface.DEFAULT;
    }

    public Typeface getFontBold() {
        return Typeface.DEFAULT_BOLD;
    }

    /** Sets the typeface of the given family on a text view; "bold" in the name makes it bold. */
    public void getCustomFont(View view, String family) {
        if (view instanceof TextView && family != null && !family.isEmpty()) {
            boolean bold = family.toLowerCase(Locale.ROOT).contains("bold");
            ((TextView) view).setTypeface(Typeface.create(family.split(",")[0].trim(), bold ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public void getCustomFontColor(View view, String color) {
        Integer parsed = parseColor(color);
        if (parsed == null) return;
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(parsed);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(parsed);
        }
    }

    /** Sets a size like "24px" or "24" on a text view. */
    public void getCustomFontSize(View view, String size) {
        float value = toPixels(size);
        if (view instanceof TextView && value > 0) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        }
    }

    /** The number in a size like "24px", or 0. */
    static float toPixels(String size) {
        try {
            return Float.parseFloat(checkStringIsNull(size).replace("px", "").replace("dp", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The colour of "#rrggbb" (or a colour name), or null when there is none. */
    static Integer parseColor(String color) {
        try {
            return Color.parseColor(checkStringIsNull(color).trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static GradientDrawable box(String background, String border, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        Integer fill = parseColor(background);
        drawable.setColor(fill == null ? Color.TRANSPARENT : fill);
        Integer line = parseColor(border);
        if (line != null) drawable.setStroke(Math.max(borderWidth, 1), line);
        return drawable;
    }

    public void setNormalButtonStyle(Button button) {
        StyleModel style = style();
        if (style == null || style.getGlobals() == null || style.getGlobals().getButtons() == null) return;
        StyleButtons buttons = style.getGlobals().getButtons();
        int width = (int) toPixels(buttons.getBorderWidth());
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_focused}, box(buttons.getFocusBackgroundColor(), buttons.getFocusBorderColor(), width));
        states.addState(new int[]{android.R.attr.state_pressed}, box(buttons.getFocusBackgroundColor(), buttons.getFocusBorderColor(), width));
        states.addState(new int[]{}, box(buttons.getBackgroundColor(), buttons.getBorderColor(), width));
        button.setBackground(states);
        setNormalButtonFontStyle(button);
    }

    public void setNormalButtonFontStyle(TextView view) {
        StyleModel style = style();
        if (style == null || style.getGlobals() == null || style.getGlobals().getButtons() == null) return;
        StyleButtons buttons = style.getGlobals().getButtons();
        getCustomFont(view, buttons.getFontFamily());
        getCustomFontColor(view, buttons.getTextColor());
        getCustomFontSize(view, isTabletDevice ? buttons.getTabletFontSize() : buttons.getMobileFontSize());
    }

    public void setToolbarStyle(View toolbar) {
        StyleModel style = style();
        if (style == null || style.getGlobals() == null || style.getGlobals().getToolbar() == null) return;
        StyleToolbar toolbarStyle = style.getGlobals().getToolbar();
        Integer color = parseColor(toolbarStyle.getBackgroundColor());
        if (color != null) toolbar.setBackgroundColor(color);
    }

    public void setToolbarTopPadding(RelativeLayout layout) {
        layout.setPadding(layout.getPaddingLeft(), getStatusBarHeight(), layout.getPaddingRight(), layout.getPaddingBottom());
    }

    public void setDialogBackground(StyleDialog dialog, CardView card, ImageView texture) {
        if (dialog == null) return;
        Integer color = parseColor(dialog.getBgColor());
        if (color != null) card.setCardBackgroundColor(color);
        if (texture != null && !checkStringIsNull(dialog.getBgTexture()).isEmpty()) {
            ImageLoader.load(this, dialog.getBgTexture(), null, null, texture);
        }
    }

    public void setDialogTextFont(StyleDialog dialog, TextView view) {
        if (dialog == null) return;
        getCustomFontColor(view, dialog.getMessageColor());
        getCustomFontSize(view, dialog.getMessageFontSize());
    }

    public void setDialogHeaderTextFont(StyleDialog dialog, TextView view) {
        if (dialog == null) return;
        getCustomFontColor(view, dialog.getTitleColor());
        getCustomFontSize(view, dialog.getTitleFontSize());
    }

    public void setDialogButtonStyle(StyleDialog dialog, Button button) {
        if (dialog == null) return;
        int width = (int) toPixels(dialog.getButtonBorderWidth());
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_focused}, box(dialog.getButtonFocusColor(), dialog.getFocusBorderColor(), width));
        states.addState(new int[]{}, box(dialog.getButtonNormalColor(), dialog.getBorderColor(), width));
        button.setBackground(states);
        getCustomFontColor(button, dialog.getButtonTextColor());
        getCustomFontSize(button, dialog.getButtonFontSize());
    }

    /** A focus border around a live-TV tile, in the style's body focus colour. */
    public void setLiveTVFocusStyle(ImageView view) {
        StyleModel style = style();
        String focus = style == null || style.getGlobals() == null || style.getGlobals().getBody() == null
                ? "" : style.getGlobals().getBody().getFocusColor();
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_focused}, box(null, focus, 4));
        states.addState(new int[]{}, box(null, null, 0));
        view.setBackground(states);
    }

    public void getChannelStyle(LinearLayout layout, StyleProgramguide guide) {
        layout.setBackground(box(guide.getChannelBackground(), guide.getChannelDivider(), 1));
    }

    public void getChannelAppStyle(LinearLayout layout, StyleProgramguide guide) {
        layout.setBackground(box(guide.getWtveBackground(), guide.getChannelDivider(), 1));
    }

    public void getEventNormalStyle(LinearLayout layout, StyleProgramguide guide) {
        layout.setBackground(box(guide.getEventNormalBackground(), guide.getEventNormalBorder(), 1));
    }

    public void getEventFocusStyle(LinearLayout layout, StyleProgramguide guide) {
        layout.setBackground(box(guide.getEventFocusBackground(), guide.getEventFocusBorder(), 2));
    }

    public void getTimebarStyle(View view, StyleProgramguide guide) {
        view.setBackground(box(guide.getTimebarBackground(), guide.getTimebarDivider(), 1));
        getCustomFontColor(view, guide.getTimebarTextColor());
    }

    public void stringDecode(TextView view, String text) {
        MyApplication.stringDecode(view, text);
    }

    public static String toTitleCase(String text) {
        StringBuilder out = new StringBuilder();
        for (String word : checkStringIsNull(text).split(" ")) {
            if (out.length() > 0) out.append(' ');
            if (!word.isEmpty()) out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return out.toString();
    }

    // ---- sizes and the device ----

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public int getNavigationBarHeight() {
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** A design size in px scaled to this screen (designs are 360 dp wide). */
    public float getSDPSize(int size) {
        return size * getResources().getDisplayMetrics().widthPixels / (360f * getResources().getDisplayMetrics().density);
    }

    /** How many items of the given width (dp) fit across the screen. */
    public int getColumnSpan(Configuration configuration, int itemWidth) {
        return Math.max(1, configuration.screenWidthDp / itemWidth);
    }

    public String getDensityName(float density, int densityDpi) {
        if (density >= 4.0) return "xxxhdpi";
        if (density >= 3.0) return "xxhdpi";
        if (density >= 2.0) return "xhdpi";
        if (density >= 1.5) return "hdpi";
        if (density >= 1.0) return "mdpi";
        return "ldpi";
    }

    public boolean isTVDevice() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION
                || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static void registerBroadcastReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static String getUserAgent() {
        return "Welvetro/" + com.welvetro.mobile.BuildConfig.VERSION_NAME + " (Linux; Android " + android.os.Build.VERSION.RELEASE + ")";
    }

    // ---- dialogs and messages ----

    public static void showMessageToUser(String message) {
        Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_LONG).show();
    }

    public void showMessageOnDialog(String message) {
        showDialog(message);
    }

    public void showDialog(String message) {
        new AlertDialog.Builder(this).setMessage(Html.fromHtml(checkStringIsNull(message), Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** A dialog that can't be cancelled; OK ends the app. */
    public void showExitAppDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finishAffinity()).show();
    }

    public void showNoInternetDialog() {
        if (mInternetDialog != null && mInternetDialog.isShowing()) return;
        mInternetDialog = new AlertDialog.Builder(this).setMessage(R.string.internet_not_connected).setCancelable(false).create();
        mInternetDialog.show();
    }

    /** What every failed call shows: the message, or that the internet is not connected. */
    public void handleAPIFailure(String message) {
        AppLog.log("API failure " + message);
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        if (connectivity.getActiveNetwork() == null) {
            showMessageToUser(getString(R.string.internet_not_connected));
        } else {
            showMessageToUser(checkStringIsNull(message));
        }
    }

    // ---- requests ----

    /** The device and user fields sent with most requests. */
    public HashMap<String, String> getExtraParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("device_id", MyApplication.getDeviceIdentifier());
        parameters.put("device_type", "androidmobile");
        if (!AppPreferences.getString2("LOGIN_TOKEN").isEmpty()) {
            parameters.put("user_id", AppPreferences.getLoginUserDatum().getUserId());
        }
        return parameters;
    }

    // ---- time ----

    public static boolean isNowInBetween(Date start, Date end) {
        return isNowInBetween(start.getTime(), end.getTime(), System.currentTimeMillis());
    }

    public static boolean isNowInBetween(long start, long end, long now) {
        return now >= start && now < end;
    }

    public static long resetToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** This device's offset from UTC, as "+hh:mm". */
    public static String getCurrentTimezoneOffset() {
        int minutes = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.ROOT, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /** The end of a view animation: the view is shown fully opaque again, then callback runs (ActionRunnable task 17). */
    public static void showViewAndNotify(View view, AnimationCallback callback) {
        view.setAlpha(1f);
        callback.onAnimationEnd();
    }
}
