package com.welvetro.mobile.utils;

import unnamed.CrashReporter;

/** Crash reporting under the name the older screens use. */
public final class ExceptionHandler {

    public static void recordException(Throwable error) {
        CrashReporter.report(error);
    }

    public static void recordResponseException(String url, Throwable error) {
        CrashReporter.report(url, error);
    }
}
