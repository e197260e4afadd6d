package com.google.firebase.database.tubesock;

/**
 * Stand-in for Firebase Realtime Database's tubesock WebSocketException (firebase-database is not
 * served): the unchecked error of its WebSocket client.
 */
public class WebSocketException extends RuntimeException {

    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
