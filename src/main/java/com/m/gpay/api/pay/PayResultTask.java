/*
 * Runnable that delivers a payment's final code and message to the caller's callback once posted
 * to the main thread; the client reference is stored but unused here.
 */
package com.m.gpay.api.pay;

import com.m.gpay.api.pay.PayAPI.PayCallback;

class PayResultTask implements Runnable {
    final PayCallback callback;
    final PayClient client;
    final int resultCode;
    final String message;

    PayResultTask(PayClient client, PayCallback callback, int resultCode, String message) {
        this.client = client;
        this.callback = callback;
        this.resultCode = resultCode;
        this.message = message;
    }

    public void run() {
        callback.onResult(resultCode, message);
    }
}
