/*
 * Main-thread delivery of the payment-began event; the cast holds because postPaymentBegan posts
 * this only for PayCallbackEx callbacks.
 */
package com.m.gpay.api.pay;

import com.m.gpay.api.pay.PayAPI.PayCallback;
import com.m.gpay.api.pay.PayAPI.PayCallbackEx;

class PaymentBeganTask implements Runnable {
    final PayCallback callback;
    final PayClient client;

    PaymentBeganTask(PayClient client, PayCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public void run() {
        ((PayCallbackEx) callback).onPaymentBegan();
    }
}
