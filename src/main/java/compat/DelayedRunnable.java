/*
 * Wraps a target and a kind so a step can be posted with a delay and run later; on run, the kind
 * picks the step and how target is cast.
 */
package compat;

import com.galvilio.globalis.dialogs.AccountDeleteDialog;

/**
 * Runnables posted with a delay, chosen by kind.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                // AccountDeleteDialog: one second in, the countdown shows 2.
                ((AccountDeleteDialog) target).showCountdown((byte) 2);
                return;
        }
    }
}
