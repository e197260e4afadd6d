package com.welvetro.mobile.utils;

import unnamed.AppLog;

/** The log under the name the older screens use. */
public final class Logger {

    public static void logd(String message) {
        AppLog.debug(message);
    }

    public static void loge(String message) {
        AppLog.warn(message);
    }
}
