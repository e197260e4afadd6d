package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzad;
import com.google.firebase.auth.internal.zzx;

/**
 * Stand-in for Firebase Authentication's backend dispatcher: runs a request, hands the user to the
 * request's callback, and gives a task with the sign-in result. R8 merged media3's video renderer
 * EventDispatcher under the same name: as that, it holds the listener its events go to.
 */
public class SharedDispatcher {
    public Object listener;

    public Task<AuthResult> execute(AuthRequest request) {
        try {
            zzad user = request.perform();
            if (request.callback != null) {
                request.callback.onSignedIn(user);
            }
            return Tasks.forResult(new zzx(user));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
