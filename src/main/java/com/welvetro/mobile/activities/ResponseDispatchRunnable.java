package com.welvetro.mobile.activities;

/**
 * Runs the live player's catch-up stream callback (PlayerActivity$21) on its handler: kind 0 plays
 * the stream URL it was given, kind 1 shows the failure message.
 */
final class ResponseDispatchRunnable implements Runnable {

    final PlayerActivity$21 callback;
    final String value;
    final int kind;

    ResponseDispatchRunnable(PlayerActivity$21 callback, String value, int kind) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            PlayerActivity$21.runOnSuccess(callback, value);
        } else {
            PlayerActivity$21.runOnFailure(callback, value);
        }
    }
}
