/*
 * Runnable posted to the main looper that delivers one init result to one callback. Anything the
 * callback throws is swallowed, so it cannot escape onto the main thread.
 */
package com.m.gpay.api.PayPlatform;

class InitResultTask implements Runnable {

    InitResultTask(SdkCore core, InitSdkCallback callback, int code, String message) {
        this.core = core;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            callback.onResult(code, message);
        } catch (Throwable ex) {
        }
    }

    final SdkCore core;
    final InitSdkCallback callback;
    final int code;
    final String message;
}
