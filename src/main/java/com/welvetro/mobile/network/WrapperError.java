/*
 * Carries a status code and message, with Gson key names, as an unchecked exception. getMessage is
 * final and returns this class's own message field.
 */
package com.welvetro.mobile.network;

import com.google.gson.annotations.SerializedName;

public class WrapperError extends RuntimeException {


    public WrapperError(String statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }


    @SerializedName("status_code")
    private String statusCode;

    @SerializedName("message")
    private String message;

    @Override
    public final String getMessage() {
        return message;
    }


}
