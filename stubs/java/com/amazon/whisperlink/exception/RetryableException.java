package com.amazon.whisperlink.exception;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for WhisperLink's RetryableException: wraps the failure of a connection attempt that
 * may be tried again. Field a is the wrapped failure.
 */
public class RetryableException extends Exception {
    public final TTransportException a;

    public RetryableException(TTransportException cause) {
        super(cause);
        this.a = cause;
    }
}
