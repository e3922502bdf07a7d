/*
 * Receives messages from the Handler built in InitTask. A message is acted on only if this object
 * is still the core's current handler, and code 900001 makes SdkCore restart initialisation.
 */
package com.m.gpay.api.PayPlatform;

import android.os.Handler;
import android.os.Message;

import com.m.gpay.api.AssetStrings;

class MessageHandler implements Handler.Callback {
    MessageHandler(SdkCore core) {
        this.core = core;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A handler left over from an earlier or failed attempt stops here, so only the latest
        // attempt can trigger a restart. Every path returns false.
        if (this.core.messageHandler != this) {
            SdkLog.logDebug(AssetStrings.readString(588, 11));
            return false;
        }

        SdkLog.logDebug(AssetStrings.readString(504, 5) + msg);
        if (msg != null) {
            switch (msg.what) {
                // message code that asks for a re-initialisation
                case 900001:

                    this.core.restart();
                    return false;

            }
        }

        return false;
    }

    final SdkCore core;
}
