package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/** A task's failure, by kind. Kind 23: the anonymous sign-in failed ("Firebase Auth failed"). */
public final class FailureHandler implements OnFailureListener {
    public final int kind;

    public FailureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        AppLog.log("Firebase Auth failed: " + e);
        CrashReporter.report(e);
    }
}
