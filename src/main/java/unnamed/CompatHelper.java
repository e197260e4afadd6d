/*
 * Wraps single Android platform calls (notifications, locales, storage contexts, jobs, network
 * callbacks, pointer icons) behind static methods, formats picker dates, and loads a flag-override
 * map from a text file. The date formatters build on each other: formatDateRange calls formatDate,
 * formatMonthDay and formatYearMonthDay, and each one drops the year only when it matches the
 * current year. API 24 and later use skeleton patterns, and older releases fall back to editing a
 * localized date pattern. getOverrides computes its result once under a class lock and publishes
 * it through a volatile field that every later call reads.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.res.Configuration;
import android.icu.text.DecimalFormatSymbols;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.os.StrictMode;
import android.os.UserManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.PointerIcon;

import com.welvetro.mobile.R;

import j$.util.stream.IntStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public abstract class CompatHelper {
    /**
     * Null until getOverrides finishes once, then holds either the absent result or the parsed
     * map. Volatile so the unlocked read in getOverrides sees a fully built value published by
     * another thread.
     */
    public static volatile Result overrideOptional;

    public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

    public static IntStream chars(CharSequence charSequence) {
        return CharSequences.chars(charSequence);
    }

    public static IntStream codePoints(CharSequence charSequence) {
        return CharSequences.codePoints(charSequence);
    }

    public static Context deviceProtectedContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }

    public static Context deviceProtectedStorage(Context context) {
        return context.createDeviceProtectedStorageContext();
    }

    /**
     * A null end stays null in the result, and a lone present end is formatted by formatDate. With
     * both ends, Calendar field 1 is the year: both ends drop the year only when they share the
     * current year. If they share a different year, only the end keeps it, and if their years
     * differ, both keep it. Example: today in 2024 and a range inside 2023 gives a month-day start
     * and a year-month-day end.
     */
    public static DateRange formatDateRange(Long startMillis, Long endMillis) {
        if (startMillis == null && endMillis == null) {
            return new DateRange(null, null);
        } else if (startMillis == null) {
            return new DateRange(null, formatDate(endMillis.longValue()));
        } else if (endMillis == null) {
            return new DateRange(formatDate(startMillis.longValue()), null);
        } else {
            Calendar today = DateFormats.todayCalendar();
            Calendar start = DateFormats.newCalendar(null);
            start.setTimeInMillis(startMillis.longValue());
            Calendar end = DateFormats.newCalendar(null);
            end.setTimeInMillis(endMillis.longValue());
            return start.get(1) == end.get(1) ? start.get(1) == today.get(1) ? new DateRange(formatMonthDay(startMillis.longValue(), Locale.getDefault()), formatMonthDay(endMillis.longValue(), Locale.getDefault())) : new DateRange(formatMonthDay(startMillis.longValue(), Locale.getDefault()), formatYearMonthDay(endMillis.longValue(), Locale.getDefault())) : new DateRange(formatYearMonthDay(startMillis.longValue(), Locale.getDefault()), formatYearMonthDay(endMillis.longValue(), Locale.getDefault()));
        }
    }

    /**
     * Compares the year field of today with that of millis and omits the year only for dates in
     * the current year.
     */
    public static String formatDate(long millis) {
        Calendar today = DateFormats.todayCalendar();
        Calendar calendar = DateFormats.newCalendar(null);
        calendar.setTimeInMillis(millis);
        return today.get(1) == calendar.get(1) ? formatMonthDay(millis, Locale.getDefault()) : formatYearMonthDay(millis, Locale.getDefault());
    }

    /**
     * Adds the year to the weekday-month-day skeleton only outside the current year, while the
     * pre-24 fallback uses the same date instance either way. The today wrapper is applied first
     * and the start or end wrapper goes around it, and isStart wins over isEnd when both are set.
     */
    public static String formatDateDescription(Context context, long millis, boolean isToday, boolean isStart, boolean isEnd) {
        Calendar today = DateFormats.todayCalendar();
        Calendar calendar = DateFormats.newCalendar(null);
        calendar.setTimeInMillis(millis);
        String format;
        if (today.get(1) == calendar.get(1)) {
            format = Build.VERSION.SDK_INT >= 24 ? DateFormats.skeletonFormat("MMMMEEEEd", Locale.getDefault()).format(new Date(millis)) : DateFormats.dateInstance(0, Locale.getDefault()).format(new Date(millis));
        } else {
            format = Build.VERSION.SDK_INT >= 24 ? DateFormats.skeletonFormat("yMMMMEEEEd", Locale.getDefault()).format(new Date(millis)) : DateFormats.dateInstance(0, Locale.getDefault()).format(new Date(millis));
        }
        if (isToday) {
            format = String.format(context.getString(R.string.mtrl_picker_today_description), format);
        }
        return isStart ? String.format(context.getString(R.string.mtrl_picker_start_date_description), format) : isEnd ? String.format(context.getString(R.string.mtrl_picker_end_date_description), format) : format;
    }

    public static DecimalFormatSymbols decimalFormatSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }

    public static LocaleList localeList(Locale... localeArr) {
        return new LocaleList(localeArr);
    }

    public static LocaleList localesOf(Configuration configuration) {
        return configuration.getLocales();
    }

    public static String formatMonthDay(long millis, Locale locale) {
        // The skeleton lets the platform order month and day for the locale, so only older
        // releases need the pattern surgery below.
        if (Build.VERSION.SDK_INT >= 24) {
            return DateFormats.skeletonFormat("MMMd", locale).format(new Date(millis));
        }
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormats.dateInstance(2, locale);
        String pattern = simpleDateFormat.toPattern();
        // Strip the year and the separators around it from the localized pattern.
        int yearIndex = DateFormats.findCharIndex(pattern, 1, 0, "yY");
        // A search result at or past the pattern length counts as no year character, which leaves
        // the pattern untouched.
        if (yearIndex < pattern.length()) {
            int nextIndex = DateFormats.findCharIndex(pattern, 1, yearIndex, "EMd");
            // When another field follows the year, a comma is also a stop character for the
            // backward search. The span cut out therefore covers the year together with the
            // separators around it, and replace and trim collapse the gap to one space.
            String substring = pattern.substring(DateFormats.findCharIndex(pattern, -1, yearIndex, nextIndex < pattern.length() ? "EMd," : "EMd") + 1, nextIndex);
            pattern = pattern.replace(substring, " ").trim();
        }
        // The edited pattern is applied to the same format instance that produced it, so the
        // locale's symbols are kept.
        simpleDateFormat.applyPattern(pattern);
        return simpleDateFormat.format(new Date(millis));
    }

    public static PointerIcon systemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }

    public static String[] triggeredAuthorities(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentAuthorities();
    }

    public static Uri[] triggeredUris(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentUris();
    }

    public static String formatMonthYear(long millis) {
        if (Build.VERSION.SDK_INT >= 24) {
            return DateFormats.skeletonFormat("yMMMM", Locale.getDefault()).format(new Date(millis));
        }
        return DateUtils.formatDateTime(null, millis, 8228);
    }

    public static String formatYearMonthDay(long millis, Locale locale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return DateFormats.skeletonFormat("yMMMd", locale).format(new Date(millis));
        }
        return DateFormats.dateInstance(2, locale).format(new Date(millis));
    }

    public static boolean isDeviceProtected(Context context) {
        return context.isDeviceProtectedStorage();
    }

    public static boolean isInMultiWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static boolean isUserUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    public static void registerDefaultNetworkCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allow) {
        builder.setAllowGeneratedReplies(allow);
    }

    public static void clearRemoteInputHistory(Notification.Builder builder) {
        builder.setRemoteInputHistory(null);
    }

    // Overrides are only read from the hermetic file on eng/userdebug builds signed with dev or test keys.
    public static Result getOverrides(Context context) {
        // Double-checked locking: the unlocked read serves the common case, and the second read
        // under the lock stops two first callers from both parsing the file.
        Result result = CompatHelper.overrideOptional;
        if (result == null) {
            synchronized (CompatHelper.class) {
                result = CompatHelper.overrideOptional;
                if (result == null) {
                    String str = Build.TYPE;
                    String str2 = Build.TAGS;
                    FlagDefaults flagDefaults = OverrideFlags.defaults;
                    if (!str.equals("eng") && !str.equals("userdebug")
                            || !str2.contains("dev-keys") && !str2.contains("test-keys")) {
                        // The absent result is cached too, so later calls skip the build checks
                        // and never touch disk.
                        result = EmptyResult.absent;
                    } else {
                        UserManager userManager = DirectBootSupport.userManager;
                        // A device-protected storage context lets the file be read before the user
                        // unlocks the device. Only the local variable is reassigned.
                        if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
                            context = context.createDeviceProtectedStorageContext();
                        }
                        // StrictMode is relaxed for disk reads and writes around the file access,
                        // and the finally block restores the saved policy even when parsing
                        // throws.
                        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                        try {
                            StrictMode.allowThreadDiskWrites();
                            Result fileResult = EmptyResult.absent;
                            File file = null;
                            try {
                                // getDir creates the directory if needed. A RuntimeException there
                                // is logged and treated the same as a missing file.
                                file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                            } catch (RuntimeException e) {
                                Log.e("HermeticFileOverrides", "no data dir", e);
                            }
                            if (file != null && file.exists()) {
                                fileResult = new SuccessResult(file);
                            }
                            if (!fileResult.isPresent()) {
                                result = EmptyResult.absent;
                            } else {
                                File file2 = (File) fileResult.get();
                                OverrideMap overrideMap;
                                // Each line needs three space-separated fields: package key,
                                // URI-encoded flag name and URI-encoded value. The split limit of
                                // 3 keeps spaces inside the value, for example "p a%20b c d"
                                // yields key p, name "a b" and value "c d". Lines with fewer
                                // fields are logged and skipped.
                                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file2)))) {
                                    StringMap stringMap = new StringMap(0);
                                    HashMap map = new HashMap();
                                    while (true) {
                                        String readLine = bufferedReader.readLine();
                                        if (readLine == null) {
                                            break;
                                        }
                                        String[] split = readLine.split(" ", 3);
                                        if (split.length != 3) {
                                            Log.e("HermeticFileOverrides", String.valueOf(readLine).length() != 0 ? "Invalid: ".concat(readLine) : new String("Invalid: "));
                                        } else {
                                            String packageKey = new String(split[0]);
                                            String decode = Uri.decode(new String(split[1]));
                                            // Decoded values are memoized by their raw text so
                                            // that repeated values reuse one string. A decoded
                                            // value of 1024 characters or more is stored only when
                                            // decoding returned the very same object as the raw
                                            // text.
                                            String str3 = (String) map.get(split[2]);
                                            if (str3 == null) {
                                                String rawValue = new String(split[2]);
                                                str3 = Uri.decode(rawValue);
                                                if (str3.length() < 1024 || str3 == rawValue) {
                                                    map.put(rawValue, str3);
                                                }
                                            }
                                            // Flags are grouped in a nested map per package key,
                                            // and the inner map is created on the first line for
                                            // that key.
                                            StringMap stringMap2 = (StringMap) stringMap.get(packageKey);
                                            if (stringMap2 == null) {
                                                stringMap2 = new StringMap(0);
                                                stringMap.put(packageKey, stringMap2);
                                            }
                                            stringMap2.put(decode, str3);
                                        }
                                    }
                                    String file3 = file2.toString();
                                    String packageName = context.getPackageName();
                                    StringBuilder sb = new StringBuilder(file3.length() + 28 + String.valueOf(packageName).length());
                                    sb.append("Parsed ");
                                    sb.append(file3);
                                    sb.append(" for Android package ");
                                    sb.append(packageName);
                                    Log.w("HermeticFileOverrides", sb.toString());
                                    overrideMap = new OverrideMap(stringMap);
                                } catch (IOException e2) {
                                    // An IOException becomes unchecked and skips the cache
                                    // assignment, so overrideOptional stays null and the next call
                                    // parses the file again.
                                    throw new RuntimeException(e2);
                                }
                                result = new SuccessResult(overrideMap);
                            }
                        } finally {
                            StrictMode.setThreadPolicy(allowThreadDiskReads);
                        }
                    }
                    // Assigned while still holding the lock, so once a result is computed every
                    // later call returns that same result without rereading the file.
                    CompatHelper.overrideOptional = result;
                }
            }
            return result;
        }
        return result;
    }

}
