/*
 * Receives the core's messages during a payment and forwards each kind to the client: 200010 is
 * the final result with its code in arg1, 200011 marks the start of payment, and 200012 carries
 * the transaction string. Every message is logged first.
 */
package com.m.gpay.api.pay;

import android.os.Handler;
import android.os.Message;

import com.m.gpay.api.PayPlatform.SdkLog;
import com.m.gpay.api.AssetStrings;
import com.m.gpay.api.pay.PayAPI.PayCallback;

class PayMessageHandler implements Handler.Callback {

    final PayClient client;
    private PayCallback callback;


    public PayMessageHandler(PayClient client, PayCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public boolean handleMessage(Message message) {
        SdkLog.logDebug(AssetStrings.readString(138, 15) + message);

        switch (message.what) {
            case 200010:

                int resultCode = message.arg1;
                String text;
                try {
                    // A non-string obj makes this cast throw, so a fallback text from AssetStrings
                    // is used; a null obj casts without error and is passed on as null.
                    text = (String) message.obj;
                } catch (Throwable t) {
                    text = AssetStrings.readString(179, 7);
                }
                client.postPayResult(callback, resultCode, text);
                break;
            case 200011:

                client.postPaymentBegan(callback);
                break;
            case 200012:

                // A null or non-string obj is only logged and is still forwarded as a null trx.
                if ((message.obj == null) || (!(message.obj instanceof String))) {
                    SdkLog.logWarning(AssetStrings.readString(78, 9) + message.obj);
                }

                client.postPaymentTrx(callback,
                        message.obj instanceof String ? (String) message.obj : null);
                break;
        }

        // Reports every message as unhandled, so the Handler goes on to its own handleMessage,
        // which a plain Handler leaves empty.
        return false;


    }
}
