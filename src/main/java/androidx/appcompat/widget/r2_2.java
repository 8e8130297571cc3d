/*
 * Builds a StyledToast and shows it at once, so callers need one static call.
 */
package androidx.appcompat.widget;

import android.content.Context;

import app.toast.StyledToast;

/**
 * Static "make and show" helper for StyledToast, under the name its callers use.
 */
public final class r2_2 {
    /**
     * The arguments reach the StyledToast constructor unchanged and in the same order.
     */
    public static void f(int duration, int styleRes, Context context, CharSequence text) {
        new StyledToast(duration, styleRes, context, text).show();
    }
}
