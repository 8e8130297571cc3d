// Stand-in for AndroidX Core internals (ViewCompat, renamed package): live region and relative padding.
package viewcompat;

import android.view.View;

public final class ViewSupport {
    private ViewSupport() {
    }

    public static final class AccessibilityApi {
        public static void setLiveRegion(View view, int mode) {
            view.setAccessibilityLiveRegion(mode);
        }
    }

    public static final class PaddingApi {
        public static int getPaddingStart(View view) {
            return view.getPaddingStart();
        }

        public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
            view.setPaddingRelative(start, top, end, bottom);
        }
    }
}
