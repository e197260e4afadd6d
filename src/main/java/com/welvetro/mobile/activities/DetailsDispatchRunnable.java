package com.welvetro.mobile.activities;

/**
 * Runs one of three steps of the details request on DetailsActivity: id 0 hides the loader, id 1
 * says that nothing was found, and every other id shows the data.
 */
public final class DetailsDispatchRunnable implements Runnable {
    public final int $r8$classId;
    public final DetailsActivity f$0;

    public DetailsDispatchRunnable(DetailsActivity callback, int i) {
        this.$r8$classId = i;
        this.f$0 = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        DetailsActivity callback = this.f$0;
        switch (i) {
            case 0:
                callback.setLoadingVisibility(android.view.View.GONE);
                return;
            case 1:
                callback.showMessageToUser(callback.getString(com.welvetro.mobile.R.string.we_couldn_t_find_any_information_about_this_movie));
                return;
            default:
                callback.showdata();
                return;
        }
    }
}
