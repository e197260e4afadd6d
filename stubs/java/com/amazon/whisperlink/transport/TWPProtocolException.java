package com.amazon.whisperlink.transport;

import com.amazon.whisperplay.thrift.TException;

/**
 * Stand-in for WhisperLink's TWPProtocolException: a connection header that can't be parsed. Field
 * a is the first byte read.
 */
public class TWPProtocolException extends TException {
    public final byte a;

    public TWPProtocolException(String message, byte firstByte) {
        super(message);
        this.a = firstByte;
    }
}
