// Stand-in for AndroidX AppCompat: AppCompatTextView, a plain TextView here.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) {
        super(context);
    }
}
