/*
 * Singleton that carries out catalogue queries and payments by sending requests to the shared
 * SdkCore and turning the core's replies back into caller callbacks. Each query runs through a
 * poll task that waits for the core to initialize, while a payment fails at once if the core is
 * not ready. Replies arrive as Messages on main-looper handlers, are parsed here from JSON into
 * PayItem maps, and are wrapped in small Runnable tasks posted to the main thread, so every
 * callback runs there.
 */
package com.m.gpay.api.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.m.gpay.api.PayPlatform.SdkCore;
import com.m.gpay.api.PayPlatform.SdkLog;
import com.m.gpay.api.PayPlatform.PayException;
import com.m.gpay.api.AssetStrings;
import com.m.gpay.api.pay.PayAPI.GetPayItemCallback;
import com.m.gpay.api.pay.PayAPI.ListPayItemsCallback;
import com.m.gpay.api.pay.PayAPI.PayCallback;
import com.m.gpay.api.pay.PayAPI.PayCallbackEx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayClient {

    /**
     * Created when the class loads, so getInstance normally returns this object without building a
     * new one.
     */
    private static PayClient instance = new PayClient();

    private PayClient() {
    }

    /**
     * Merges the product id into the caller's optional JSON object string: a null, empty or
     * unparsable dataString yields a fresh object, and a parse failure is only logged. With
     * dataString {"a":1} the result holds both a and the id entry; if the caller's object already
     * has the id key, put overwrites it.
     */
    private String buildPayRequest(String itemId, String dataString) {
        JSONObject payData = null;
        try {
            if (dataString != null && !"".equals(dataString)) {
                payData = new JSONObject(dataString);
            }
        } catch (Throwable t) {
            SdkLog.logWarning(AssetStrings.readString(37, 2) + t);
        }

        if (payData == null) {
            payData = new JSONObject();
        }

        try {
            payData.put(AssetStrings.readString(196, 4), itemId);
        } catch (Throwable t) {
            SdkLog.logWarning(AssetStrings.readString(119, 2) + t);
        }

        return payData.toString();
    }

    /**
     * Does nothing when callback is null; otherwise delivery runs later on the main thread even if
     * this is called from it, so the result never reaches the caller synchronously.
     */
    final void postGetItemResult(GetPayItemCallback callback, PayItem payItem) {
        if (callback != null) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new GetItemResultTask(this, callback, payItem));
        }
    }

    /**
     * Synchronized so that concurrent callers cannot both see null and build two instances.
     */
    public static synchronized PayClient getInstance() {
        if (instance == null) {
            instance = new PayClient();
        }

        return instance;
    }

    /**
     * Copies every top-level key into a PayItem as a string via optString, so a number such as 5
     * is stored as "5". A key that fails is logged and skipped while the others are kept.
     */
    private PayItem parsePayItem(JSONObject json) {
        PayItem payItem = null;
        try {
            payItem = new PayItem();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                try {
                    String key = it.next();
                    payItem.put(key, json.optString(key));
                } catch (Throwable t) {
                    SdkLog.logWithMessage(t, AssetStrings.readString(121, 17) + t);
                }
            }
        } catch (Throwable t) {
            SdkLog.logWithMessage(t, AssetStrings.readString(153, 7) + t);
            payItem = null;
        }

        return payItem;
    }

    /**
     * Same null guard and main-thread posting as postGetItemResult, carrying the final code and
     * text.
     */
    final void postPayResult(PayCallback callback, int resultCode, String message) {
        if (callback != null) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new PayResultTask(this, callback, resultCode, message));
        }
    }

    /**
     * Only a PayCallbackEx receives this event; a plain PayCallback or a null callback fails the
     * instanceof test and is ignored.
     */
    final void postPaymentBegan(PayCallback callback) {
        if (callback instanceof PayCallbackEx) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new PaymentBeganTask(this, callback));
        }
    }

    /**
     * Returns null instead of throwing when the body is not a JSON object.
     */
    final PayItem parseItem(String resultBody) {
        PayItem payItem = null;
        try {
            JSONObject json = new JSONObject(resultBody);
            payItem = parsePayItem(json);
        } catch (Throwable t) {
            SdkLog.logWithMessage(t, AssetStrings.readString(44, 18) + t);
            payItem = null;
        }

        return payItem;
    }

    final void postListResult(ListPayItemsCallback callback, List payItemArray) {
        if (callback != null) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new ListResultTask(this, payItemArray, callback));
        }
    }

    /**
     * Expects an object whose array, under a key read from AssetStrings, holds the items.
     * Unparsable text or a missing array makes the whole result null. A bad single element is
     * logged with its index and skipped, so an array of three with one malformed entry yields a
     * list of two.
     */
    final List parseItemList(String resultText) {
        List payItemList = null;

        try {
            JSONObject json = null;
            try {
                json = new JSONObject(resultText);
            } catch (Throwable t) {
                throw new PayException(AssetStrings.readString(44, 18) + t);
            }
            JSONArray items = null;

            try {
                items = json.getJSONArray(AssetStrings.readString(39, 5));
            } catch (Throwable t) {
                throw new PayException(AssetStrings.readString(160, 19) + t);
            }

            payItemList = new ArrayList();

            int nItems = items.length();
            for (int i = 0; i < nItems; ++i) {
                try {
                    JSONObject payItemObj = items.getJSONObject(i);

                    PayItem item = parsePayItem(payItemObj);
                    if (item != null) {
                        payItemList.add(item);
                    }
                } catch (Throwable t) {
                    SdkLog.logWithMessage(t, String.format(AssetStrings.readString(7, 30), i, t));
                }
            }
        } catch (Throwable t) {
            SdkLog.logWithMessage(t, AssetStrings.readString(153, 7) + t);
            payItemList = null;
        }

        return payItemList;
    }

    final void postPaymentTrx(PayCallback callback, String trx) {
        if (callback instanceof PayCallbackEx) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new PaymentTrxTask(this, callback, trx));
        }
    }

    //询价接口
    public void listPayItems(ListPayItemsCallback callback) {
        // run checks initialization right away and, if the core is not ready, retries later from
        // the main looper; the result always arrives through a posted callback.
        ListItemsPollTask task = new ListItemsPollTask(this, callback);
        task.run();
    }

    //询价接口
    public void getPayItem(final String fullProductKey, GetPayItemCallback callback) {
        GetItemPollTask task = new GetItemPollTask(this, fullProductKey, callback);
        task.run();
    }

    /**
     * Overload that sends no extra request data, so the request holds only the item id.
     */
    public void pay(Activity activity, String itemId, PayCallback callback) {
        pay(activity, itemId, null, callback);
    }

    public void pay(Activity activity, String itemId, String dataString, PayCallback callback) {
        // Unlike the queries, a payment does not wait for initialization; it reports
        // ERROR_PAY_INIT_NOT_READY through the callback straight away.
        if (!SdkCore.getInstance().isInitialized()) {
            postPayResult(callback, PayAPI.ERROR_PAY_INIT_NOT_READY, AssetStrings.readString(87, 32));
        } else {
            String requestData = buildPayRequest(itemId, dataString);
            try {
                // Request 200010 carries the activity, the JSON request and a main-looper handler,
                // through which PayMessageHandler later receives the result, began and transaction
                // messages.
                SdkCore.getInstance().dispatchWithoutQueue(new Object[]{200010,
                        activity, requestData, new Handler(Looper.getMainLooper(),
                        new PayMessageHandler(this, callback))});
            } catch (Throwable t) {
                Log.e(AssetStrings.readString(73, 5), AssetStrings.readString(200, 17) + t);
                // A throw from dispatch is logged and reported as the generic ERROR code.
                postPayResult(callback, PayAPI.ERROR, AssetStrings.readString(62, 11));
            }

        }
    }
}
