// Stand-in for Facebook SDK: its utility helpers.
package com.facebook.internal;

import java.security.MessageDigest;

public final class h0_2 {
    public static final h0_2 a = new h0_2();

    public static boolean A(String value) {
        return value == null || value.length() == 0;
    }

    /** The hex digest of the bytes, or null when the algorithm is missing. */
    public static String u(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
