package com.m.gpay.api.PayPlatform;

import java.util.Iterator;
import java.util.List;

/**
 * Replays the queued calls in order. Each uses queue=false, so if the state has left INITED the
 * call is dropped rather than queued again.
 */
class SdkCore$2 implements Runnable {

    SdkCore$2(SdkCore sdkcore, List list) {
        module = sdkcore;
        calls = list;
    }

    @Override
    public void run() {
        Iterator iterator = calls.iterator();
        while (iterator.hasNext()) {
            Object[] args = (Object[]) iterator.next();
            module.dispatchCall(args, false);
        }

    }

    final SdkCore module;
    final List calls;
}
