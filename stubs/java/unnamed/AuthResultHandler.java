package unnamed;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzad;

/** Stand-in for Firebase Authentication's sign-in result callback: the new user becomes the current one. */
public class AuthResultHandler {
    public final FirebaseAuth auth;

    public AuthResultHandler(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void onSignedIn(zzad user) {
        synchronized (auth) {
            auth.f = user;
        }
    }
}
