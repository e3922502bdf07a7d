/*
 * Runnable posted to the main thread that delivers one lookup result, possibly null, to the
 * caller's callback; the client reference is kept but not read here.
 */
package com.m.gpay.api.pay;

import com.m.gpay.api.pay.PayAPI.GetPayItemCallback;

class GetItemResultTask implements Runnable {
    final GetPayItemCallback callback;
    final PayClient client;
    final PayItem item;

    GetItemResultTask(PayClient client, GetPayItemCallback callback, PayItem item) {
        this.client = client;
        this.callback = callback;
        this.item = item;
    }

    public void run() {
        callback.onResult(item);
    }
}
