/*
 * Loading this class constructs a b_2 with argument 0 and keeps no reference to it.
 */
package com.google.android.gms.internal.cloudmessaging;

import f4.b_2;

public final class zze {
    static {
        new b_2(0);
    }
}
