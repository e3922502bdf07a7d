/*
 * Public contract of the payment module: status codes, the four entry points and the callbacks
 * through which results arrive. Codes are grouped by base, so initialization failures sit in the
 * -1000 range and payment failures in the -2000 range, apart from the generic ERROR of -1.
 */
package com.m.gpay.api.pay;

import android.app.Activity;
import android.content.Context;

import com.m.gpay.api.PayPlatform.InitSdkCallback;

import java.util.List;

public interface PayAPI {

    int SUCCESS = 0;
    int ERROR = -1;

    int ERROR_INIT_BASE = -1000;

    int ERROR_INIT_BUSY = -1001;

    //初始化失败
    int ERROR_INIT_LOAD = -1002;


    int ERROR_PAY_BASE = -2000;

    //sdk没有初始化
    int ERROR_PAY_INIT_NOT_READY = -2001;


    //没有可购买的道具
    int ERROR_PAY_NO_AVAILABLE_ITEMS = -2002;

    //无法获取产品列表
    int ERROR_PAY_UPDATE_FAIL_NO_DATA = -2003;
    //无法发送短信
    int ERROR_PAY_SMS = -2004;
    int ERROR_PAY_NO_CREDIT = -2005;
    //无法获取计费信息
    int ERROR_PAY_PAY_INFO = -2006;
    //计费失败
    int ERROR_PAY_PAY_FAIL = -2007;
    //计费超时
    int ERROR_PAY_TIMEOUT = -2008;

    int ERROR_PAY_WRONG_ENTRANCE = -2009;

    void initSdk(Context applicationContext, String installChannel, InitSdkCallback callback);

    //询价接口
    void listPayItems(ListPayItemsCallback callback);

    //询价接口
    void getPayItem(String productId, GetPayItemCallback callback);

    //计费入口
    void pay(Activity activity, String productId, PayCallback callback);

    interface GetPayItemCallback {

        void onResult(PayItem payItem);
    }

    interface ListPayItemsCallback {

        void onResult(List items);
    }

    interface PayCallback {

        void onResult(int resultCode, String message);

    }

    /**
     * Optional extension: PayClient checks instanceof before posting the began and transaction
     * events, so a plain PayCallback only ever gets onResult.
     */
    interface PayCallbackEx extends PayCallback {

        /**
         * 付费过程开始之后会调用
         */
        void onPaymentBegan();

        void onPaymentTRX(String trx);
    }

}
