/*
 * Feeds each reply handler a message it cannot parse and checks the fallback value that reaches
 * its callback. The handlers are built directly on the PayClient singleton, so no init or native
 * call is involved.
 */
package com.m.gpay.api.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Replies from the native side that are not JSON, or not text.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyParsingTest {

    @Test
    public void replyThatIsNotJsonOrTextGivesEmptyListOrNull() {
        final List results = new ArrayList();
        PayClient client = PayClient.getInstance();
        new ListItemsMessageHandler(client, items -> results.add(items))
                .handleMessage(Message.obtain(null, 200030, "not json"));
        new GetItemMessageHandler(client, item -> results.add(item))
                .handleMessage(Message.obtain(null, 200020, "not json"));
        new PayMessageHandler(client, new PayAPI.PayCallbackEx() {
            public void onPaymentBegan() {
            }

            public void onPaymentTRX(String trx) {
                results.add(trx);
            }

            public void onResult(int resultCode, String message) {
            }
        }).handleMessage(Message.obtain(null, 200012, 42));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList(), results.get(0));
        assertNull(results.get(1));
        assertNull(results.get(2));
    }
}
