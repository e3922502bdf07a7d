/*
 * String-keyed map of one item's attributes as parsed from JSON; its accessors return an empty
 * string instead of null when a field is absent.
 */
package com.m.gpay.api.pay;

import com.m.gpay.api.AssetStrings;

import java.util.HashMap;

public class PayItem extends HashMap {

    private String read(String key, String defValue) {
        String value = (String) get(key);
        if (value == null) {
            return defValue;
        }

        return value;
    }

    public String getId() {
        return read(AssetStrings.readString(0, 2), "");
    }

    public String getPrice() {
        return read(AssetStrings.readString(2, 5), "");
    }


    /**
     * An item counts as valid only when its id entry is present and non-empty.
     */
    public boolean verify() {
        String itemId = getId();
        return itemId != null && !"".equals(itemId);
    }
}
