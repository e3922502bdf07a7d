/*
 * Lifecycle states for SdkCore. FAILED is set after the third failed attempt and is never left;
 * fromName throws for an unknown name.
 */
package com.m.gpay.api.PayPlatform;

enum SdkState {
    IDLE, INITING, INITED, FAILED;

    public static SdkState[] copyValues() {
        return values().clone();
    }

    public static SdkState fromName(String name) {
        return Enum.valueOf(SdkState.class, name);
    }

}
