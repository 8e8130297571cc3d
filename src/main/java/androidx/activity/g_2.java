/*
 * Carries a DiscoverFragment into a posted Runnable; run hands it to the static
 * DiscoverFragment.openPremium when kind is 18 and does nothing otherwise.
 */
package androidx.activity;

import com.galvilio.globalis.fragments.DiscoverFragment;

/**
 * Runnables chosen by kind. 18 (DiscoverFragment): a premium filter was tapped, so the premium
 * screen opens.
 */
public final class g_2 implements Runnable {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                DiscoverFragment.openPremium((DiscoverFragment) target);
                return;
        }
    }
}
