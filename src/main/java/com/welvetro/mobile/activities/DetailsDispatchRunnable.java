package com.welvetro.mobile.activities;

/**
 * Runs one of three DetailsActivity$1 steps. Id 1 maps to lambda$onSuccess$2 and every other
 * nonzero id to lambda$onSuccess$1, so ids and suffixes do not line up.
 */
public final class DetailsDispatchRunnable implements Runnable {
    public final int $r8$classId;
    public final DetailsActivity$1 f$0;

    public DetailsDispatchRunnable(DetailsActivity$1 callback, int i) {
        this.$r8$classId = i;
        this.f$0 = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        DetailsActivity$1 callback = this.f$0;
        switch (i) {
            case 0:
                DetailsActivity$1.lambda$onSuccess$0(callback);
                return;
            case 1:
                DetailsActivity$1.lambda$onSuccess$2(callback);
                return;
            default:
                DetailsActivity$1.lambda$onSuccess$1(callback);
                return;
        }
    }
}
