/*
 * Main-thread delivery of a payment's transaction string, which may be null; the cast relies on
 * postPaymentTrx posting this only for a PayCallbackEx.
 */
package com.m.gpay.api.pay;

import com.m.gpay.api.pay.PayAPI.PayCallback;
import com.m.gpay.api.pay.PayAPI.PayCallbackEx;

class PaymentTrxTask implements Runnable {
    final PayCallback callback;
    final PayClient client;
    final String trx;

    PaymentTrxTask(PayClient client, PayCallback callback, String trx) {
        this.client = client;
        this.callback = callback;
        this.trx = trx;
    }

    public void run() {
        ((PayCallbackEx) this.callback).onPaymentTRX(trx);
    }
}
