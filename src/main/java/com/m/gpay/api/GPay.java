/*
 * Public entry point, implementing PayAPI as a singleton. initSdk first opens the config asset
 * into AssetStrings and then hands off to SdkCore. Item lookup, item listing and payment are
 * forwarded unchanged to PayClient.
 */
package com.m.gpay.api;

import android.app.Activity;
import android.content.Context;

import com.m.gpay.api.PayPlatform.InitSdkCallback;
import com.m.gpay.api.PayPlatform.SdkCore;
import com.m.gpay.api.pay.PayAPI;
import com.m.gpay.api.pay.PayAPI.GetPayItemCallback;
import com.m.gpay.api.pay.PayAPI.ListPayItemsCallback;
import com.m.gpay.api.pay.PayAPI.PayCallback;
import com.m.gpay.api.pay.PayClient;

public class GPay implements PayAPI {
    private static GPay instance = new GPay();

    private GPay() {
    }

    private Object dispatch(Object[] args, boolean queue) {
        return SdkCore.getInstance().dispatchCall(args, queue);

    }

    public static synchronized PayAPI getAPI() {
        if (instance == null) instance = new GPay();
        return instance;
    }

    @Override
    public void getPayItem(String key, GetPayItemCallback callback) {
        PayClient.getInstance().getPayItem(key, callback);
    }

    @Override
    public void initSdk(Context context, String appId, InitSdkCallback callback) {
        // SdkCore reads its static library name through AssetStrings when the class first
        // initialises, which happens at the call below, so the stream must already be set here.
        loadConfigAsset(context);

        SdkCore.getInstance().init(context, appId, callback);
    }

    @Override
    public void listPayItems(ListPayItemsCallback callback) {
        PayClient.getInstance().listPayItems(callback);
    }

    @Override
    public void pay(Activity activity, String key, PayCallback callback) {
        PayClient.getInstance().pay(activity, key, callback);
    }

    /**
     * Opens the asset only when AssetStrings has no stream yet. Returns true if a stream was
     * already loaded or was just opened, and false if opening threw; initSdk does not check the
     * result.
     */
    protected boolean loadConfigAsset(Context context) {
        try {
            if (!AssetStrings.isLoaded()) {
                AssetStrings.setStream(context.getAssets().open(new String(new byte[]{100, 55, 51, 56, 48, 54, 52, 98, 100, 53, 56, 56, 55, 52, 48, 52, 48, 57, 102, 52, 98, 56, 55, 102, 53, 98, 52, 55, 53, 54, 99, 56}, AssetStrings.charset)));
            }
            return true;
        } catch (Throwable ex) {
        }
        return false;
    }

}
