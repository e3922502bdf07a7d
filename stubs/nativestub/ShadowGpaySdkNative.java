package nativestub;

import android.os.Handler;
import android.os.Message;

import com.m.gpay.api.AssetStrings;
import com.m.gpay.api.PayPlatform.GpaySdkNative;
import com.m.gpay.api.pay.PayAPI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the vendor's pre-built native billing library, which can't be had here: a
 * Robolectric shadow of GpaySdkNative's native init and pay. It keeps a catalog that callers fill
 * with putItem and answers on the reply Handler as the native side does. It is a billing stand-in,
 * so a payment ends unpaid unless a test's own call to setPaid says otherwise. Robolectric runs
 * the resetter of a shadow through a ShadowProvider only, so Provider is registered for that in
 * META-INF/services of the test resources.
 */
@Implements(GpaySdkNative.class)
public class ShadowGpaySdkNative {
    private static final Map catalog = new LinkedHashMap();
    private static boolean paid = false;

    public static void putItem(String id, String price) {
        catalog.put(id, price);
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    @Resetter
    public static void reset() {
        catalog.clear();
        paid = false;
    }

    public static class Provider implements ShadowProvider {
        public void reset(ClassTracker classTracker) {
            ShadowGpaySdkNative.reset();
        }

        public String[] getProvidedPackageNames() {
            return new String[0];
        }

        public Collection getShadows() {
            return Collections.emptyList();
        }
    }

    /**
     * args: context, app id, the Handler for SDK messages, two config texts.
     */
    @Implementation
    protected int init(Object[] args) {
        String appId = (String) args[1];
        return (appId == null || appId.isEmpty()) ? 1 : 0;
    }

    /**
     * args: the command first, the reply Handler last.
     */
    @Implementation
    protected Object pay(Object[] args) throws Exception {
        int command = (Integer) args[0];
        Handler reply = (Handler) args[args.length - 1];
        switch (command) {
            case 200030:
                JSONArray items = new JSONArray();
                for (Object id : catalog.keySet()) {
                    items.put(item((String) id));
                }
                JSONObject list = new JSONObject();
                list.put(AssetStrings.readString(39, 5), items);
                send(reply, 200030, 0, list.toString());
                break;
            case 200020:
                String productId = (String) args[1];
                send(reply, 200020, 0, catalog.containsKey(productId) ? item(productId).toString() : null);
                break;
            case 200010:
                String itemId = new JSONObject((String) args[2]).optString(AssetStrings.readString(196, 4));
                if (!catalog.containsKey(itemId)) {
                    send(reply, 200010, PayAPI.ERROR_PAY_NO_AVAILABLE_ITEMS, null);
                    break;
                }
                send(reply, 200011, 0, null);
                send(reply, 200012, 0, UUID.randomUUID().toString());
                if (paid) {
                    send(reply, 200010, PayAPI.SUCCESS, null);
                } else {
                    send(reply, 200010, PayAPI.ERROR_PAY_PAY_FAIL, "not paid");
                }
                break;
        }
        return null;
    }

    private static JSONObject item(String id) throws Exception {
        JSONObject json = new JSONObject();
        json.put(AssetStrings.readString(0, 2), id);
        json.put(AssetStrings.readString(2, 5), catalog.get(id));
        return json;
    }

    private static void send(Handler reply, int what, int arg1, Object obj) {
        reply.sendMessage(Message.obtain(reply, what, arg1, 0, obj));
    }
}
