// Stand-in for AndroidX Core internals (TextViewCompat, renamed package): applies a text appearance.
package textcompat;

import android.widget.TextView;

public final class TextSupport {
    private TextSupport() {
    }

    public static void setTextAppearance(TextView textView, int resId) {
        textView.setTextAppearance(resId);
    }
}
