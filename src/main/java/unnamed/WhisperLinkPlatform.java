/*
 * Packs several unrelated jobs onto the same four fields; each constructor chooses what the fields
 * hold, and only the matching methods work with that choice. Built with a Cipher, a tag size and
 * byte arrays, encrypt wraps the cipher output with a prefix and an optional suffix. Built with
 * AuthMethods, an AuthState and a list of futures, call chains verification steps. The no-argument
 * form is the platform manager reached through PlatformHolder.instance: bindSdk and unbindSdk keep
 * a listener set and platformState under lock and post start, stop and connect tasks to
 * TaskScheduler, while loadDefaultSdk installs the default ServiceContainer by reflection.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class WhisperLinkPlatform implements FutureCallable {

    public Object primary; // Holds the cipher, auth methods, UUID or package name depending on the constructor
    /**
     * Holds prefix bytes, an AuthState, a monitor object or position bytes; bindSdk and unbindSdk
     * synchronize on it in the platform-manager form.
     */
    public final Object lock;
    /**
     * Holds a tag size, a loop count, an operation code or the platform state, depending on the
     * constructor; as platform state, 1 means stopped.
     */
    public int platformState;
    /**
     * Holds suffix bytes, a list of futures, the listener set or session UUIDs; methods cast it to
     * the type they expect, so an instance from another constructor gives ClassCastException.
     */
    public final Serializable listeners;

    public WhisperLinkPlatform(int tagSize, Cipher cipher) throws InvalidAlgorithmParameterException {
        this.primary = cipher;
        this.platformState = tagSize;
        this.lock = new byte[0];
        this.listeners = new byte[0];

        // Checked after the fields are set, so sizes 0 to 9 throw before the cipher is used; for
        // example, 12 passes.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // The output is discarded; any exception the cipher throws for this tag size propagates
        // out of the constructor.
        cipher.compute(new byte[0], tagSize);
    }

    public static void postCallback(WhisperLinkPlatform platform, int index, int state) {
        // Locks the platform object itself, the same monitor as connectListener, not the lock
        // field.
        synchronized (platform) {
            TaskScheduler.post("WhisperLinkPlatform_callbk", new CallbackTask(platform, index, state));
        }
    }

    public static void loadDefaultSdk(WhisperLinkPlatform platform, AndroidSdkArgs sdkArgs) {
        // Throws NullPointerException when platform is null.
        platform.getClass();
        if (ServiceContainer.getInstance() == null) {
            synchronized (ServiceContainer.class) {
                DefaultServiceContainer whisperLinkSDKAdapter;

                try {
                    // reading this field initializes the implementation class
                    int initFlag = DefaultServiceContainer.initFlag;
                    // using known constructor signature
                    Constructor<?> constrsdkImpl = DefaultServiceContainer.class.getDeclaredConstructor(SdkArgs.class);
                    // Builds the container through its SdkArgs constructor, passing in the
                    // AndroidSdkArgs.
                    whisperLinkSDKAdapter = (DefaultServiceContainer) constrsdkImpl.newInstance(sdkArgs);
                } catch (ClassCastException e) {
                    // Each reflective failure is rethrown as IllegalArgumentException with the
                    // same message and the original exception as cause.
                    throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
                } catch (InstantiationException e) {
                    throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
                } catch (SecurityException e) {
                    throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
                } catch (NoSuchMethodException e) {
                    throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e);
                }
                // Reached only after successful construction, so a failure leaves the container
                // unset.
                ServiceContainer.setInstance(whisperLinkSDKAdapter);
            }
        }
    }


    public static boolean bindSdk(Context context, PlatformListener listener) {
        boolean result = false;

        // Returns false if reporting the bad argument does not itself throw.
        if (context == null) {
            ArgumentChecks.reportIllegalArgument("Context cannot be null");
            return result;
        }
        if (listener == null) {
            ArgumentChecks.reportIllegalArgument("WhisperLinkPlatformListener cannot be null");
            return result;
        }

        WhisperLinkPlatform platformManager = PlatformHolder.instance;
        // The application context replaces the given one, so primary holds its package name and
        // sdkArgs keeps it.
        context = context.getApplicationContext();
        synchronized (platformManager.lock) {
            platformManager.primary = context.getPackageName();
            Logger2.info(null, "WhisperLinkPlatform", "bindSdk: app=" + platformManager.primary);
            AndroidSdkArgs sdkArgs = new AndroidSdkArgs();
            sdkArgs.context = context;

            try {
                if (!((CopyOnWriteArraySet) platformManager.listeners).contains(listener)) {
                    // Don't let clients add more than once
                    ((CopyOnWriteArraySet) platformManager.listeners).add(listener);
                }
                // The switch uses StringUtils.ordinalOf of the state, not the raw value; the
                // default branch labels raw 1 STOPPED, 2 STARTING and 3 RUNNING.
                switch (StringUtils.ordinalOf(platformManager.platformState)) {
                    case 0:
                        Logger2.debug("WhisperLinkPlatform", "bindSdk: starting platform", null);

                        // The state is set before the start task is posted
                        platformManager.platformState = 2;
                        TaskScheduler.post("WhisperLinkPlatform_start", new StartTask(
                                6,
                                platformManager,
                                sdkArgs
                        ));

                        // True means a start task was posted, not that the platform has started.
                        result = true;
                        break;
                    case 1:
                        Logger2.debug("WhisperLinkPlatform", "bindSdk: already is starting", null);
                        result = true;
                        break;
                    case 2:
                        Logger2.debug("WhisperLinkPlatform", "bindSdk: already started", null);
                        // Execute the listener callback immediately since we're already started
                        platformManager.connectListener(listener);
                        result = true;
                        break;
                    default:
                        int platformState = platformManager.platformState;
                        Logger2.error(null, "WhisperLinkPlatform", "bindSdk: unrecognized platform state:" + (platformState != 1 ? platformState != 2 ? platformState != 3 ? "null" : "RUNNING" : "STARTING" : "STOPPED"));
                }
            } catch (Exception e) {
                Logger2.error(e, "WhisperLinkPlatform", "bindSdk: error initializing PlatformManager.");
                // Any exception, for example from posting the start task after the state became 2,
                // resets the state to 1 and leaves result false.
                platformManager.platformState = 1;
            }
            Logger2.info(null, "WhisperLinkPlatform", "bindSdk: done, result=" + result);
        }

        return result;
    }

    public static void unbindSdk(PlatformListener listener) {
        if (listener == null) {
            ArgumentChecks.reportIllegalArgument("WhisperLinkPlatformListener cannot be null");
            return;
        }
        WhisperLinkPlatform platformManager = PlatformHolder.instance;
        synchronized (platformManager.lock) {
            Logger2.info(null, "WhisperLinkPlatform", "unbindSdk: app=" + platformManager.primary);
            // Unbinding a listener that is not in the set throws instead of returning.
            if (!((CopyOnWriteArraySet) platformManager.listeners).contains(listener)) {
                throw new IllegalArgumentException("Given listener is not currently bound to WhisperPlay.");
            }
            boolean result;
            try {
                ((CopyOnWriteArraySet) platformManager.listeners).remove(listener);
                result = true;
                if (platformManager.platformState == 1) {
                    Logger2.debug("WhisperLinkPlatform", "unbindSdk: already stopped", null);
                } else if (((CopyOnWriteArraySet) platformManager.listeners).isEmpty()) {
                    Logger2.debug("WhisperLinkPlatform", "unbindSdk: stopping platform", null);
                    // The state is set before the stop task is posted
                    platformManager.platformState = 1;
                    TaskScheduler.post("WhisperLinkPlatform_stop", new StopTask(4));
                }
            } catch (Exception e) {
                Logger2.error(e, "WhisperLinkPlatform", "unbindSdk: Failed to stop platform.");
                result = false;
            }
            Logger2.info(null, "WhisperLinkPlatform", "unbindSdk: done, result=" + result);
        }
    }

    @Override
    public ListenableFuture call() throws ExecutionException {
        // Reads the count, starting AuthState, future list and AuthMethods from the four-argument
        // constructor; both lists need at least count elements.
        int secretsCountOrTotal = platformState;
        Object safeAuthMethods = lock;
        List successList = (ArrayList) listeners;
        AuthMethods authMethods = (AuthMethods) primary;

        int totalSecrets = secretsCountOrTotal;
        AuthState safeAuth = (AuthState) safeAuthMethods;
        ListenableFuture verified = FutureUtils.immediate(safeAuth);

        for (int i = 0; i < totalSecrets; i++) {
            if ((Boolean) FutureUtils.getDone((Future) successList.get(i))) {
                List secrets = (List) authMethods.entries;
                // A non-null entry at a succeeded index ends the call: AuthHandler.handle runs and
                // null is returned instead of a future.
                if (secrets.get(i) != null) {
                    AuthHandler.handle();
                    return null;
                } else {
                    // Otherwise one more TransformStep is chained on the caller's thread. For
                    // example, count 3 with futures true, false, true and null entries at 0 and 2
                    // yields the AuthState future transformed twice.
                    verified = FutureUtils.transformAsync(
                            verified,
                            AsyncFunctionAdapter.wrap(new TransformStep(1)),
                            CallerThreadExecutor.INSTANCE);
                }
            }
        }

        // With count 0, or no future reporting true, this is just the immediate AuthState future.
        return verified;
    }


    public synchronized void connectListener(PlatformListener listener) {
        // Synchronized on this object; the listener is handed to a ConnectTask that TaskScheduler
        // posts, not called on this thread.
        TaskScheduler.post("WhisperLinkPlatform_cnct", new ConnectTask(listener, 14));
    }

    public byte[] encrypt(byte[] message) throws InvalidAlgorithmParameterException {
        int tagSize1 = this.platformState;
        Cipher internalCipher = (Cipher) this.primary;
        byte[] suffix = (byte[]) this.listeners;
        int len = suffix.length;
        byte[] prefix = (byte[]) this.lock;

        byte[] result;
        // With a suffix the cipher runs over message plus suffix, and either way the prefix goes
        // first: prefix P, message M and suffix S give P followed by compute(M+S).
        if (len > 0) {
            byte[] internal = internalCipher.compute(AppLog.concat(message, suffix), tagSize1);
            result = AppLog.concat(prefix, internal);
        } else {
            result = internalCipher.compute(message, tagSize1);
            result = AppLog.concat(prefix, result);
        }

        return result;
    }

    public WhisperLinkPlatform(AuthMethods methods, AuthState secrets, int limit, ArrayList successful) {
        this.primary = methods;
        this.lock = secrets;
        this.platformState = limit;
        this.listeners = successful;
    }

    /**
     * Starting state for the platform manager: empty package name, a fresh lock, state 1 (stopped)
     * and a CopyOnWriteArraySet, so listeners can be read while others are added.
     */
    public WhisperLinkPlatform() {
        this.primary = "";
        this.lock = new Object();
        this.platformState = 1;
        this.listeners = new CopyOnWriteArraySet();
    }

    /**
     * Stores a UUID, an operation code, position bytes and session UUIDs in the shared fields.
     */
    public WhisperLinkPlatform(UUID uuid, int op, byte[] position, UUID[] sessionGuids) {
        this.primary = uuid;
        this.platformState = op;
        this.lock = position;
        this.listeners = sessionGuids;
    }

}
