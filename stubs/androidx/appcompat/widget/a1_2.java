// Stand-in for AndroidX AppCompat: AppCompatTextView (minified name a1_2), a plain TextView here.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

public class a1_2 extends TextView {
    public a1_2(Context context) {
        super(context);
    }
}
