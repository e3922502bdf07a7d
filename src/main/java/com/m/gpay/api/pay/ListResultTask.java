/*
 * Runnable that hands a list of PayItems to the caller's callback on the main thread.
 */
package com.m.gpay.api.pay;

import com.m.gpay.api.pay.PayAPI.ListPayItemsCallback;

import java.util.ArrayList;
import java.util.List;

class ListResultTask implements Runnable {
    final ListPayItemsCallback callback;
    final List items;
    final PayClient client;

    ListResultTask(PayClient client, List payItemArray, ListPayItemsCallback callback) {
        this.client = client;
        this.items = payItemArray;
        this.callback = callback;
    }

    public void run() {
        List result = items;
        // A null list, from a parse failure or a timeout, becomes a new empty ArrayList, so the
        // callback never receives null and cannot tell a failure from an empty catalogue.
        if (result == null) {
            result = new ArrayList();
        }

        callback.onResult(result);
    }
}
