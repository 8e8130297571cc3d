// Stand-in for Play Billing: registers its receiver for Play's broadcasts on Android 13 and later.
package compat;

import android.content.Context;
import android.content.IntentFilter;

import billing.PurchasesReceiver;

public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static void register(Context context, PurchasesReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
