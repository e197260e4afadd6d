package com.amazon.whisperplay.thrift;

/**
 * Stand-in for WhisperPlay's repackaged Thrift TException (the SDK ships its own copy of Thrift);
 * here it is Apache Thrift's TException under the SDK's name.
 */
public class TException extends org.apache.thrift.TException {

    public TException() {
    }

    public TException(String message) {
        super(message);
    }

    public TException(Throwable cause) {
        super(cause);
    }

    public TException(String message, Throwable cause) {
        super(message, cause);
    }
}
