/*
 * Converts the core's reply to a list request into PayItems. Messages with what 200030 are
 * consumed; a missing or non-string body is raised as a PayException so that it shares the catch
 * path with other failures.
 */
package com.m.gpay.api.pay;

import android.os.Handler;
import android.os.Message;

import com.m.gpay.api.PayPlatform.SdkLog;
import com.m.gpay.api.PayPlatform.PayException;
import com.m.gpay.api.AssetStrings;
import com.m.gpay.api.pay.PayAPI.ListPayItemsCallback;

import java.util.List;

class ListItemsMessageHandler implements Handler.Callback {
    final PayClient client;
    private ListPayItemsCallback callback;


    public ListItemsMessageHandler(PayClient client, ListPayItemsCallback callback) {
        this.client = client;
        this.callback = callback;
    }


    public boolean handleMessage(Message message) {
        boolean handled = false;
        if (message.what == 200030) {

            try {
                if ((message.obj == null) || (!(message.obj instanceof String))) {
                    throw new PayException(AssetStrings.readString(186, 10));
                } else {
                    String resultText = (String) message.obj;
                    List payItemList = client.parseItemList(resultText);
                    client.postListResult(callback, payItemList);
                }
            } catch (Throwable t) {
                SdkLog.logWithMessage(t, AssetStrings.readString(153, 7) + t);
                client.postListResult(callback, null);
            }

            handled = true;
        }

        return handled;
    }
}
