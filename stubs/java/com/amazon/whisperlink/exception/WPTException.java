package com.amazon.whisperlink.exception;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for WhisperLink's WPTException: a transport failure carrying a WhisperLink error code
 * as its type.
 */
public class WPTException extends TTransportException {

    public WPTException(int type) {
        super(type);
    }

    public WPTException(int type, String message) {
        super(type, message);
    }

    public WPTException(int type, Throwable cause) {
        super(type, cause);
    }
}
