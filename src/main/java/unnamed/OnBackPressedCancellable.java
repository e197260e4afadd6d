/*
 * Handle that detaches one back-press callback from its dispatcher on cancel. The callback is
 * removed from dispatcher.b. If it is the callback held in dispatcher.c, it gets
 * handleOnBackCancelled and that field is cleared. It then drops this handle, and its
 * enabled-changed hook is run and cleared.
 */
package unnamed;

public final class OnBackPressedCancellable implements Cancellable {
  public final OnBackPressedDispatcher dispatcher;
  public final OnBackPressedCallback callback;

  public OnBackPressedCancellable(OnBackPressedDispatcher dispatcher, OnBackPressedCallback callback) {
    // getClass() throws NullPointerException, so a null callback fails here at construction.
    callback.getClass();

    this.dispatcher = dispatcher;
    this.callback = callback;
  }

  @Override
  public final void cancel() {
    OnBackPressedDispatcher dispatcher = this.dispatcher;
    OnBackPressedCallback callback = this.callback;
    dispatcher.b.remove(callback);
    if (AmazonDeviceModels.areEqual(dispatcher.c, callback)) {
      callback.handleOnBackCancelled();
      dispatcher.c = null;
    }
    callback.removeCancellable(this);
    VoidAction enabledChangedCallback = callback.getEnabledChangedCallback$activity_release();
    if (enabledChangedCallback != null) {
      enabledChangedCallback.invoke();
    }

    callback.setEnabledChangedCallback$activity_release(null);
  }
}
