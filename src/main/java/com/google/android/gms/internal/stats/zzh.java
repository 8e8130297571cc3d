/*
 * Loading this class constructs an f_2 with argument 0 and keeps no reference to it.
 */
package com.google.android.gms.internal.stats;

import a3.f_2;

public final class zzh {
    static {
        new f_2(0);
    }
}
