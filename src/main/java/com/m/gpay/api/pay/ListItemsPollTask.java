/*
 * Same polling flow as the single-item lookup but for the whole catalogue: once the core is
 * initialized it dispatches request 200030 with a main-looper handler, and on timeout it reports a
 * null list.
 */
package com.m.gpay.api.pay;

import android.os.Handler;
import android.os.Looper;

import com.m.gpay.api.PayPlatform.SdkCore;
import com.m.gpay.api.pay.PayAPI.ListPayItemsCallback;

class ListItemsPollTask extends SdkPollTask {
    private ListPayItemsCallback callback;


    public ListItemsPollTask(PayClient client, ListPayItemsCallback callback) {
        super(client);
        this.callback = callback;
    }

    protected void onReady() {
        SdkCore.getInstance().dispatchWithoutQueue(new Object[]{200030, new Handler(Looper.getMainLooper(),
                new ListItemsMessageHandler(client, callback))});
    }


    protected void onTimeout() {
        client.postListResult(callback, null);
    }
}
