package com.m.gpay.api.PayPlatform;

/**
 * Delivers one init result on the main thread.
 */
class SdkCore$1 implements Runnable {

    SdkCore$1(SdkCore sdkcore, InitSdkCallback initsdkcallback, int i, String s) {
        module = sdkcore;
        callback = initsdkcallback;
        code = i;
        message = s;
    }

    @Override
    public void run() {
        // Exceptions are swallowed so that a throwing callback cannot crash the main thread.
        try {
            callback.onResult(code, message);
        } catch (Throwable ex) {
        }
    }

    final SdkCore module;
    final InitSdkCallback callback;
    final int code;
    final String message;
}
