package unnamed;

/**
 * Stand-in for Crashlytics' app settings data under its obfuscated name.
 */
public class zv3 {
}
