package unnamed;

/** Stand-in for a Firebase Authentication backend request: the app it is for and who gets the result. */
public abstract class AuthRequest {
    public AuthApp app;
    public AuthResultHandler callback;

    public void setApp(AuthApp app) {
        this.app = app;
    }

    /** Runs the request: the signed-in user. */
    public abstract com.google.firebase.auth.internal.zzad perform();
}
