/*
 * Drives the SDK through the public PayAPI under Robolectric, with ShadowGpaySdkNative answering
 * native calls from its catalog. Results arrive as posted main-looper messages, so each helper
 * makes a call and then idles the looper before the test reads what the callbacks put in events.
 * The @Before step returns the SdkCore singleton to IDLE with no attempts and no handler, and
 * refills the catalog that the shadow's resetter empties.
 */
package com.m.gpay.api.PayPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.m.gpay.api.GPay;
import com.m.gpay.api.pay.PayAPI;
import com.m.gpay.api.pay.PayItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nativestub.ShadowGpaySdkNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each job as an app calls it through GPay.getAPI(), and the init and polling rules they rest on.
 * This sits in SdkCore's package because SdkCore is one instance that outlives a test.
 */
@RunWith(RobolectricTestRunner.class)
public class GPayTest {
    /**
     * Raw list of strings, result codes, PayItems or nulls in callback order, so one equality
     * check covers a whole sequence.
     */
    private final List events = new ArrayList();
    private PayAPI api = GPay.getAPI();

    @Before
    public void resetSdkCore() {
        SdkCore core = SdkCore.getInstance();
        core.state = SdkState.IDLE;
        core.initAttempts = 0;
        core.messageHandler = null;
        ShadowGpaySdkNative.putItem("coin", "6");
        ShadowGpaySdkNative.putItem("gem", "12");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int init(String appId) {
        // Starts at 1, neither the success 0 nor the refusal -1 the tests expect, so a callback
        // that never ran shows as 1.
        final int[] result = {1};
        api.initSdk(RuntimeEnvironment.getApplication(), appId, (code, message) -> result[0] = code);
        idle();
        return result[0];
    }

    private void pay(String itemId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        api.pay(activity, itemId, new PayAPI.PayCallbackEx() {
            public void onPaymentBegan() {
                events.add("began");
            }

            public void onPaymentTRX(String trx) {
                // The transaction id is a fresh UUID, so only its presence is recorded and the
                // expected list stays fixed.
                events.add(trx.isEmpty() ? "no trx" : "trx");
            }

            public void onResult(int resultCode, String message) {
                events.add(resultCode);
            }
        });
        idle();
    }

    @Test
    public void initSdkSucceeds() {
        assertEquals(0, init("app-1"));
    }

    @Test
    public void listPayItemsGivesTheCatalog() {
        init("app-1");
        api.listPayItems(items -> events.addAll(items));
        idle();
        assertEquals(2, events.size());
        PayItem first = (PayItem) events.get(0);
        PayItem second = (PayItem) events.get(1);
        assertEquals("coin", first.getId());
        assertEquals("6", first.getPrice());
        assertEquals("gem", second.getId());
        assertEquals("12", second.getPrice());
    }

    @Test
    public void getPayItemGivesTheItemOrNull() {
        init("app-1");
        api.getPayItem("gem", item -> events.add(item));
        api.getPayItem("unknown", item -> events.add(item));
        idle();
        assertEquals("gem", ((PayItem) events.get(0)).getId());
        assertEquals("12", ((PayItem) events.get(0)).getPrice());
        // The shadow sends a null body for an id outside its catalog, and the callback receives
        // that null.
        assertNull(events.get(1));
    }

    @Test
    public void payBeginsGivesTrxAndStaysUnpaidUntilPaidIsSet() {
        init("app-1");
        pay("coin");
        // With paid left false, the shadow ends the payment with the pay-fail code after the began
        // and trx replies.
        assertEquals(List.of("began", "trx", PayAPI.ERROR_PAY_PAY_FAIL), events);

        events.clear();
        ShadowGpaySdkNative.setPaid(true);
        pay("coin");
        assertEquals(List.of("began", "trx", PayAPI.SUCCESS), events);
    }

    @Test
    public void payBeforeInitIsNotReady() {
        pay("coin");
        // Only the not-ready code is recorded, with no begin or transaction events.
        assertEquals(List.of(PayAPI.ERROR_PAY_INIT_NOT_READY), events);
    }

    @Test
    public void thirdRefusedInitIsFinal() {
        // The shadow refuses a null or empty id, and the test expects each refusal reported as -1.
        assertEquals(-1, init(""));
        assertEquals(-1, init(null));
        assertEquals(-1, init(""));
        // A good id is not tried any more.
        assertEquals(-1, init("app-1"));
        // The call after three refusals is turned away without counting as an attempt.
        assertEquals(3, SdkCore.getInstance().initAttempts);
    }

    @Test
    public void restartMessageRunsInitAgain() {
        init("app-1");
        SdkCore core = SdkCore.getInstance();
        // Posts 900001 through the Handler.Callback that init stored in messageHandler, which runs
        // init again and raises the count to 2.
        new Handler(Looper.getMainLooper(), core.messageHandler).sendEmptyMessage(900001);
        idle();
        assertEquals(2, core.initAttempts);
        assertTrue(core.isInitialized());
    }

    @Test
    public void queriesBeforeInitWaitThirtyChecksThenGiveNothing() {
        api.listPayItems(items -> events.add(items));
        api.getPayItem("coin", item -> events.add(item));
        // No init was ever started, so the waiting queries have given nothing after 57 seconds of
        // looper time; one more second makes them give up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(57));
        assertTrue(events.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Giving up yields an empty list for listPayItems and null for getPayItem.
        assertEquals(List.of(), events.get(0));
        assertNull(events.get(1));
    }
}
