/*
 * Supplies text for the rest of the SDK from one shared stream set by setStream. readString
 * rewinds the stream, skips to the offset, reads the bytes, XORs each one with a fixed mask and
 * builds a String with charset.
 */
package com.m.gpay.api;

import java.io.InputStream;

public class AssetStrings {
    private static InputStream stream = null;
    public static String charset = "UTF-8";

    public static void setStream(InputStream s) {
        stream = s;
    }

    /**
     * Returns an empty string whenever any step throws, including when no stream has been set yet.
     * Callers therefore get "" rather than an exception.
     */
    public static String readString(int offset, int len) {
        String value = "";
        try {
            byte[] bytes = new byte[len];
            stream.reset();
            stream.skip(offset);
            stream.read(bytes, 0, len);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ 0xFFFFFF88);
            }
            value = new String(bytes, charset);
        } catch (Throwable ex) {
        }
        return value;
    }

    public static boolean isLoaded() {
        return stream != null;
    }

}
