package com.welvetro.mobile.player;

/**
 * Callback through which a caller pushes a string for display in a TextView.
 */
public interface TrackUpdateData {
    /**
     * Send data to update on the TextView
     *
     * @param data
     */
    void updateTextView(String data);
}
