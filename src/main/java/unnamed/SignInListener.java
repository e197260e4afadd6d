package unnamed;

/** Told the user id of the app's anonymous sign-in, which becomes the device id. */
public interface SignInListener {

    void onSignedIn(String userId);
}
