// Stand-in for AndroidX Core internals (MarginLayoutParamsCompat, renamed package): sets the end margin.
package viewcompat;

import android.view.ViewGroup;

public final class MarginSupport {
    private MarginSupport() {
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams params, int marginEnd) {
        params.setMarginEnd(marginEnd);
    }
}
