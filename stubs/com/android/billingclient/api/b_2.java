// Stand-in for Play Billing: BillingFlowParams under its minified name, with its nested parameter types.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public final class b_2 {
    public boolean a;
    public String b;
    public String c;
    public b_3 d;
    public zzu e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    /** ProductDetailsParams. */
    public static final class a_2 {
    }

    /** SubscriptionUpdateParams. */
    public static final class b_3 {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
