/*
 * Posts two unrelated jobs under one Runnable type. run casts target to PremiumActivity or
 * PeerConnectionClient according to kind, so the caller must pair them; other kinds do nothing.
 */
package androidx.appcompat.widget;

import app.videochat.PeerConnectionClient;

/**
 * Runnables chosen by kind, each on its own target. 10 (PremiumActivity, UI thread): shows the
 * purchase state. 13 (PeerConnectionClient, on its executor):
 * creates the offer.
 */
public final class k2_2 implements Runnable {
    public final Object target;
    public final int kind;

    public k2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                // updatePurchaseState is static and takes the activity as its argument.
                com.galvilio.globalis.activities.PremiumActivity.updatePurchaseState(
                        (com.galvilio.globalis.activities.PremiumActivity) target);
                return;
            case 13:
                ((PeerConnectionClient) target).createOffer();
                return;
        }
    }
}
