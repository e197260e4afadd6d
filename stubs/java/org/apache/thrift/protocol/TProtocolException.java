package org.apache.thrift.protocol;

import org.apache.thrift.TException;

/**
 * Stand-in for Apache Thrift's TProtocolException: a malformed message.
 */
public class TProtocolException extends TException {
    public TProtocolException(String message) {
        super(message);
    }
}
