/*
 * Turns the core's reply to a single-item lookup into a PayItem and hands it to the client, which
 * posts it to the caller's callback on the main thread. Only messages whose what is 200020 are
 * consumed, and a missing or non-string body yields a null item.
 */
package com.m.gpay.api.pay;

import android.os.Handler;
import android.os.Message;

import com.m.gpay.api.pay.PayAPI.GetPayItemCallback;

class GetItemMessageHandler implements Handler.Callback {
    final PayClient client;
    PayAPI.GetPayItemCallback callback;


    public GetItemMessageHandler(PayClient client, GetPayItemCallback callback) {
        this.client = client;
        this.callback = callback;
    }


    public boolean handleMessage(Message message) {
        boolean handled = false;
        if (message.what == 200020) {

            if ((message.obj == null) || (!(message.obj instanceof String))) {
                client.postGetItemResult(callback, null);
            } else {
                String payItemBody = (String) message.obj;
                PayItem payItem = client.parseItem(payItemBody);
                client.postGetItemResult(callback, payItem);
            }

            handled = true;
        }

        return handled;
    }
}
