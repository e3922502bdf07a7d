/*
 * Replays calls that were queued before init finished, in the order they were queued, on the
 * thread started by SdkCore.flushPendingCalls. Each replay passes queue as false, so a call made
 * when the core is no longer INITED is dropped rather than queued again.
 */
package com.m.gpay.api.PayPlatform;

import java.util.Iterator;
import java.util.List;

class ReplayCallsTask implements Runnable {

    ReplayCallsTask(SdkCore core, List calls) {
        this.core = core;
        this.calls = calls;
    }

    @Override
    public void run() {
        Iterator iterator = calls.iterator();
        while (iterator.hasNext()) {
            Object[] args = (Object[]) iterator.next();
            core.dispatchCall(args, false);
        }

    }

    final SdkCore core;
    final List calls;
}
