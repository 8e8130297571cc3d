// Stand-in for Play Billing: holder of the empty immutable list.
package com.google.android.gms.internal.play_billing;

public final class b_2 {
    public static final zzu g = new zzu<>();

    private b_2() {
    }
}
