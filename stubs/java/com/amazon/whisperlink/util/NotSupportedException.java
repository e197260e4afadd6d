package com.amazon.whisperlink.util;

/**
 * Stand-in for WhisperLink's NotSupportedException: an explorer that can't run on this platform.
 */
public class NotSupportedException extends Exception {

    public NotSupportedException(String message) {
        super(message);
    }
}
