package unnamed;

/**
 * Stand-in for Crashlytics' settings under its obfuscated name.
 */
public class vf0 {
}
