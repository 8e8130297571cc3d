// Stand-in for Play Billing: holds the purchases-updated receiver and the context it is registered with.
package billing;

import android.content.Context;

public final class ReceiverHolder {
    public final Context context;
    public final PurchasesReceiver receiver;

    public ReceiverHolder(Context context, PurchasesListener listener) {
        this.context = context;
        this.receiver = new PurchasesReceiver(this, listener);
    }
}
