/*
 * Builds an ApplicationInfo record describing the running app and device, and holds one shared
 * encoder set up with encoders for that record and its nested types. The static block runs once
 * when the class loads, so encoder is fully configured before any caller can read it.
 * createAppInfo reads package metadata through the PackageManager and device facts from Build. It
 * then nests an AndroidAppInfo, with current and app process details, inside the ApplicationInfo.
 * Any failure, including the checked exception from getPackageInfo, leaves through sneakyThrow
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public final class AppInfoProvider {
    public static final ConfiguredEncoder encoder;
    public static final AppInfoProvider INSTANCE = new AppInfoProvider();

    static {
        EncoderConfig config = new EncoderConfig();
        config.registerEncoder(StatusRecord.class, StatusRecordEncoder.INSTANCE);
        config.registerEncoder(EventPayload.class, EventPayloadEncoder.INSTANCE);
        config.registerEncoder(ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
        config.registerEncoder(ApplicationInfo.class, ApplicationInfoEncoder.INSTANCE);
        config.registerEncoder(AndroidAppInfo.class, AndroidAppInfoEncoder.INSTANCE);
        config.registerEncoder(EventDetails.class, EventDetailsEncoder.INSTANCE);
        // Set on the config before it is handed to ConfiguredEncoder, so the encoder is
        // constructed with null skipping already in effect.
        config.ignoreNullValues = true;
        encoder = new ConfiguredEncoder(config, 21);
    }

    public static ApplicationInfo createAppInfo(AppInstance firebaseApp) {
        try {
            firebaseApp.ensureActive();
            Context context = firebaseApp.context;
            // Each bare getClass() call throws NullPointerException right away when the value is
            // null, so a missing context, id or Build field fails here instead of being stored in
            // the record.
            context.getClass();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // From API 28 the long version code is read; older releases only expose the int field.
            // Either way the number becomes a string, for example 42 becomes "42".
            String versionCode = Build.VERSION.SDK_INT >= 28 ? String.valueOf(packageInfo.getLongVersionCode()) : String.valueOf(packageInfo.versionCode);
            firebaseApp.ensureActive();
            String appId = firebaseApp.options.applicationId;
            appId.getClass();
            String model = Build.MODEL;
            model.getClass();
            String osVersion = Build.VERSION.RELEASE;
            osVersion.getClass();
            packageName.getClass();
            String versionName = packageInfo.versionName;
            // A manifest without a version name would leave this null, so the numeric code string
            // is used instead and the record always carries a name.
            if (versionName == null) {
                versionName = versionCode;
            }
            String manufacturer = Build.MANUFACTURER;
            manufacturer.getClass();
            firebaseApp.ensureActive();
            // ensureActive is called again before each later read of the app, not only once at the
            // start.
            ProcessDetails processDetails = ProcessUtils.getCurrentProcess(context);
            firebaseApp.ensureActive();
            return new ApplicationInfo(appId, new AndroidAppInfo(packageName, versionName, versionCode, processDetails, ProcessUtils.getAppProcesses(context)));
        } catch (Throwable t) {
            // T is inferred as RuntimeException here, so the compiler asks for no throws clause,
            // while the original Throwable still propagates with its own type. Writing throw lets
            // flow analysis see that the method ends.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
