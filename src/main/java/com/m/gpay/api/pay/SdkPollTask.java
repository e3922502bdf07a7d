/*
 * Base for requests that must wait for the core to initialize: each run checks readiness and then
 * calls onReady, reschedules itself, or gives up through onTimeout.
 */
package com.m.gpay.api.pay;

import android.os.Handler;
import android.os.Looper;

import com.m.gpay.api.PayPlatform.SdkCore;

abstract class SdkPollTask implements Runnable {
    final PayClient client;
    private static final long POLL_INTERVAL_MS = 2000;
    /**
     * The first check runs at once, so with 30 checks 2000 ms apart onTimeout fires on the 30th
     * check, after 29 delays or about 58 seconds.
     */
    private static final int MAX_POLL_COUNT = 30;

    private int pollCount;

    SdkPollTask(PayClient client) {
        this.client = client;
        this.pollCount = 0;
    }

    protected abstract void onReady();

    protected abstract void onTimeout();

    /**
     * pollCount belongs to this instance and is never reset; each retry reruns this same object
     * from the main thread via postDelayed.
     */
    public final void run() {
        ++pollCount;

        if (!SdkCore.getInstance().isInitialized()) {
            if (pollCount >= MAX_POLL_COUNT) {
                onTimeout();
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(this, POLL_INTERVAL_MS);
            }
        } else {
            onReady();
        }
    }
}
