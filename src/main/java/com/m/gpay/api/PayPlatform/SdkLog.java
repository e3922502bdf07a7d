/*
 * Logging helper whose debug, warning, failure and custom-error methods have empty bodies, so only
 * logError writes to the Android log. That call uses a tag and a prefix read through AssetStrings,
 * followed by the throwable, and does not print its message argument.
 */
package com.m.gpay.api.PayPlatform;

import android.util.Log;

import com.m.gpay.api.AssetStrings;

public class SdkLog {
    private static final boolean ENABLED = false;
    /**
     * Read once when the class initialises, so it is empty if AssetStrings has no stream at that
     * moment.
     */
    private static final String TAG = AssetStrings.readString(222, 12);

    public static void logThrowable(Throwable throwable) {
        logError(throwable, "");
    }

    public static void logWithMessage(Throwable throwable, String message) {
        if ((throwable instanceof PayException)) {
            logCustomError(throwable, message);
            return;
        }

        logError(throwable, "");
    }

    /**
     * Index 0 is this method and index 1 is the logging method that called it, so index 2 is that
     * method's caller.
     */
    private static String callerLocation() {
        StackTraceElement element = new Throwable().getStackTrace()[2];
        return String.format(AssetStrings.readString(217, 5), element.toString());
    }

    public static void logDebug(String message) {
    }

    public static void logFailure(Throwable throwable) {
    }

    public static void logError(Throwable throwable, String message) {
        Log.e(AssetStrings.readString(240, 5), AssetStrings.readString(245, 11) + throwable);
    }

    public static void logWarning(String message) {
    }

    public static void logCustomError(Throwable throwable, String extraMessage) {
    }

    /**
     * Uses the top frame of the throwable's stack trace, recorded where it was created, and so
     * needs at least one frame.
     */
    private static String throwableLocation(Throwable f) {
        StackTraceElement element = f.getStackTrace()[0];
        return String.format(AssetStrings.readString(217, 5), element.toString());
    }
}
