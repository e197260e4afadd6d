package unnamed;

/**
 * Stand-in for androidx.profileinstaller's DiagnosticsCallback as R8 shaped it: a diagnostic and
 * the result code of a profile install.
 */
public interface ResultListener {
    void onProfileCompressed();

    void onResult(int code, Object data);
}
