/*
 * Receives the init outcome, reported by SdkCore and InitTask as code 0 for success or -1 for
 * failure.
 */
package com.m.gpay.api.PayPlatform;

public interface InitSdkCallback {

    public void onResult(int code, String message);
}
