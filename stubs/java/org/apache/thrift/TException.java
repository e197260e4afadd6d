package org.apache.thrift;

/**
 * Stand-in for Apache Thrift's TException, which WhisperLink's registrar processor throws (libthrift
 * is not served).
 */
public class TException extends Exception {
    public TException() {
    }

    public TException(String message) {
        super(message);
    }
}
