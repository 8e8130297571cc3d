// Stand-in for Facebook SDK: the device's advertising identifiers.
package com.facebook.internal;

import android.content.Context;

public class a_2 {
    public static a_2 f;

    public static final class a_3 {
        public static a_2 a(Context context) {
            return f;
        }
    }
}
