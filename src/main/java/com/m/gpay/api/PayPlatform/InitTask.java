/*
 * Runs one init attempt on the caller's own thread, because start simply calls run. It counts the
 * attempt, checks the context, loads the native library, builds a main-looper Handler backed by a
 * new MessageHandler, and calls native init. finishInit then sets the SdkCore state under its
 * lock, replays queued calls on success, and notifies every waiting callback.
 */
package com.m.gpay.api.PayPlatform;

import android.os.Handler;
import android.os.Looper;

import com.m.gpay.api.AssetStrings;

class InitTask implements Runnable {
    String appId;

    public InitTask(SdkCore core, String appId) {
        this.core = core;
        this.appId = appId;
    }

    private void finishInit(int code, String message) {
        synchronized (this.core.lock) {
            SdkLog.logDebug(String.format(AssetStrings.readString(319, 12), code, message));
            if (code == 0) {
                this.core.state = SdkState.INITED;
                this.core.flushPendingCalls();
            } else {
                // Clearing this makes any MessageHandler from this attempt ignore later messages,
                // because each handler checks that it is still the current one.
                this.core.messageHandler = null;
                // A failure returns the core to IDLE so a later init can retry. The count is taken
                // after this attempt's increment: attempts 1 and 2 failing give IDLE, while
                // attempt 3 failing gives FAILED.
                if (this.core.initAttempts < 3) {
                    this.core.state = SdkState.IDLE;
                } else {
                    this.core.state = SdkState.FAILED;
                }

            }

            this.core.notifyAllCallbacks(code, message);
        }
    }

    private boolean loadLibrary() {
        if (this.core.loadNativeLibrary()) {
            SdkLog.logDebug(AssetStrings.readString(438, 12));
            return true;
        }
        SdkLog.logWarning(AssetStrings.readString(599, 10));

        return false;
    }

    public void start() {
        run();
    }

    @Override
    public void run() {
        // Never reset, so attempts started by restart also count toward the limit of three.
        this.core.initAttempts += 1;

        SdkLog.logDebug(AssetStrings.readString(312, 7) + this.core.initAttempts);

        if (this.core.appContext == null) {
            finishInit(-1, AssetStrings.readString(627, 15));
            return;
        }
        if (!loadLibrary()) {
            finishInit(-1, AssetStrings.readString(532, 7));
            return;
        }

        // This becomes the core's current handler before native init receives the Handler, which
        // delivers its messages to it on the main thread.
        this.core.messageHandler = new MessageHandler(this.core);
        Handler h = new Handler(Looper.getMainLooper(), this.core.messageHandler);
        GpaySdkNative sdk = new GpaySdkNative();
        int result = sdk.init(new Object[]{this.core.appContext, this.appId, h, AssetStrings.readString(406, 32), AssetStrings.readString(553, 35)});
        if (result != 0) {
            finishInit(-1, AssetStrings.readString(609, 8));
        } else {
            finishInit(0, AssetStrings.readString(338, 7));
        }
    }

    final SdkCore core;
}
