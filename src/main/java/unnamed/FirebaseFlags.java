/*
 * Registers one boolean flag, defaulting to false, through FlagFactory.shared.
 */
package unnamed;

public final class FirebaseFlags {
    public static final FlagValue disableInstanceIdFlag = FlagFactory.shared.booleanFlag("measurement.integration.disable_firebase_instance_id", false);
}
