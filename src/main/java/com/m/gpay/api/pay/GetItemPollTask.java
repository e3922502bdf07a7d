/*
 * Waits for the core to initialize through the polling base, then asks it for one product by id,
 * with the reply routed through GetItemMessageHandler on the main looper. If polling gives up, the
 * caller receives a null item.
 */
package com.m.gpay.api.pay;

import android.os.Handler;
import android.os.Looper;

import com.m.gpay.api.PayPlatform.SdkCore;
import com.m.gpay.api.pay.PayAPI.GetPayItemCallback;

class GetItemPollTask extends SdkPollTask {
    private String productId;
    private GetPayItemCallback callback;


    public GetItemPollTask(PayClient client, String productId, GetPayItemCallback callback) {
        super(client);
        this.productId = productId;
        this.callback = callback;
    }

    protected void onReady() {
        SdkCore.getInstance().dispatchWithoutQueue(new Object[]{200020, productId, new Handler(Looper.getMainLooper(),
                new GetItemMessageHandler(client, callback))});
    }


    protected void onTimeout() {
        client.postGetItemResult(callback, null);
    }
}
