/*
 * Runs the calls an app would make, in its order, and prints what each callback receives,
 * asserting nothing. The catalog holds coin at 6 and gem at 12, and paid is never set, so the
 * payment for coin prints began, a transaction id, then the pay-fail result.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.m.gpay.api.GPay;
import com.m.gpay.api.pay.PayAPI;
import com.m.gpay.api.pay.PayItem;

import nativestub.ShadowGpaySdkNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays an app under Robolectric, with the stand-in billing library of stubs/, and prints each
 * callback's result: mvn -B -q test -Dtest=GPayExample
 */
@RunWith(RobolectricTestRunner.class)
public class GPayExample {

    @Test
    public void run() {
        ShadowGpaySdkNative.putItem("coin", "6");
        ShadowGpaySdkNative.putItem("gem", "12");
        PayAPI api = GPay.getAPI();

        // No looper work runs between these calls, so listPayItems, getPayItem and pay are all
        // issued before init's result is delivered.
        api.initSdk(RuntimeEnvironment.getApplication(), "example-app",
                (code, message) -> System.out.println("initSdk: " + code + " " + message));
        api.listPayItems(items -> {
            for (Object item : items) {
                System.out.println("listPayItems: " + ((PayItem) item).getId() + " at " + ((PayItem) item).getPrice());
            }
        });
        api.getPayItem("gem", item -> System.out.println("getPayItem: " + item.getId() + " at " + item.getPrice()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        api.pay(activity, "coin", new PayAPI.PayCallbackEx() {
            public void onPaymentBegan() {
                System.out.println("pay: began");
            }

            public void onPaymentTRX(String trx) {
                System.out.println("pay: transaction " + trx);
            }

            public void onResult(int resultCode, String message) {
                System.out.println("pay: result " + resultCode + " " + message);
            }
        });

        // This single idle runs all the posted work, which is when every line prints.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
