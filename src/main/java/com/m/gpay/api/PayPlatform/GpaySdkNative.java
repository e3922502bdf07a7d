package com.m.gpay.api.PayPlatform;

// the class/method/field names must be compatible with pre-built native libraries.
public class GpaySdkNative {

    /**
     * These static overloads return the app context and package name; the instance methods with
     * the same names are native and take an Object[].
     */
    public static Object init() {
        return SdkCore.getInstance().getContext();
    }

    public native int init(Object[] args);

    public native Object pay(Object[] args);

    public static Object pay() {
        return SdkCore.getInstance().packageName();
    }
}
