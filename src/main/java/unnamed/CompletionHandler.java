package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvetro.mobile.MyApplication;

/**
 * A task's completion, told on by kind. Kind 20: the end of the app's anonymous sign-in
 * (TaskRunnable tag 22), whose user id goes to the sign-in listener.
 */
public final class CompletionHandler implements OnCompleteListener {
    public final int kind;
    public final Object owner;
    public final Object listener;

    public CompletionHandler(int kind, Object owner, Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 20) {
            MyApplication.onSignInComplete((MyApplication) owner, (SignInListener) listener, task);
        }
    }
}
