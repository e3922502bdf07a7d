/*
 * Checked exception that SdkLog.logWithMessage sends to logCustomError instead of logError.
 */
package com.m.gpay.api.PayPlatform;

public class PayException extends Exception {
    public PayException() {
    }

    public PayException(String msg) {
        super(msg);
    }
}
